package com.telleria.Kiwano3dFramework.platform;

/**
 * Play time of this session: the game adds each frame's raw delta.
 */
public class SessionClock {
    private float elapsedTime;

    public void update(float delta) {
        elapsedTime += delta;
    }

    /**
     * Seconds added since the app started.
     */
    public float getElapsedTime() {
        return elapsedTime;
    }
}
