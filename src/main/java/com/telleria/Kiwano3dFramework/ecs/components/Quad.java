package com.telleria.Kiwano3dFramework.ecs.components;

import com.badlogic.gdx.math.Rectangle;

/**
 * A rectangle: position and size, tweened through QuadAccessor.
 */
public class Quad extends Rectangle {
}
