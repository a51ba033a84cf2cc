/*
 * Adds up frame deltas and calls the listener once elapsed exceeds the interval.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils;

public class IntervalTimer {

    float interval;
    float elapsed;
    TickListener listener;

    public IntervalTimer(float interval, TickListener listener){
        this.interval = interval;
        this.listener = listener;

        elapsed = 0f;
    }

    public void update(float deltaTime){
        elapsed += deltaTime;

        if (elapsed > interval){
            listener.onTick();
            // Resetting to zero drops any overshoot past the interval.
            elapsed = 0f;
        }
    }

}
