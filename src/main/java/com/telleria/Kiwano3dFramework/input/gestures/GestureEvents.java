package com.telleria.Kiwano3dFramework.input.gestures;

/**
 * Receives the gestures the detectors of this package recognise.
 */
public interface GestureEvents {

    /** A tap; count is the number of taps in the current series, 1 for the first. */
    void onTap(int screenX, int screenY, int count);

    void onLongPress(int screenX, int screenY, int pointer);

    /** A move of a pressed pointer outside its tolerance area, with the deltas of this move. */
    void onPan(int screenX, int screenY, int dx, int dy, int pointer);

    void onTwoFingerPan(int screenX, int screenY, int dx, int dy);

    /** fromPinch is true for the first report after the second finger lands. */
    void onPinch(boolean fromPinch, float startDistance, float currentDistance);

    void onPinchEnd();

    /** Speeds in pixels per second. */
    void onFling(float xVelocity, float yVelocity);

    void onFlingEnd();

    void onPointerDown(int screenX, int screenY, int pointer);

    void onPointerUp(int screenX, int screenY, int pointer);
}
