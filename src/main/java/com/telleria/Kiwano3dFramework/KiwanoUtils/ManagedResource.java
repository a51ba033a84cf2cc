/*
 * Marker type for Disposable objects, adding no methods beyond dispose.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils;

import com.badlogic.gdx.utils.Disposable;

public interface ManagedResource extends Disposable {}
