/*
 * Callback that IntervalTimer invokes each time its interval elapses.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils;

public interface TickListener {

    public void onTick();
}
