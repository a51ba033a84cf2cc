/*
 * Adapter that TwoFingerDetector gives to its one-slot SlotGestureDetector. The midpoint of the
 * two fingers is tracked as a pointer there, and its pans come back here. Only onPan is called on
 * this path, so the other callbacks are left empty.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

/**
 * Passes pans of the two-finger point on to the owner's listener.
 */
class ForwardingListener implements GestureEvents {
    final TwoFingerDetector owner;

    ForwardingListener(TwoFingerDetector owner) {
        this.owner = owner;
    }

    @Override
    public void onTap(int screenX, int screenY, int pointer) {

    }

    @Override
    public void onLongPress(int screenX, int screenY, int pointer) {

    }

    @Override
    public void onTwoFingerPan(int screenX, int screenY, int pointer, int button) {

    }

    @Override
    public void onPinch(boolean fromPinch, float startDistance, float currentDistance) {

    }

    @Override
    public void onPan(int screenX, int screenY, int dx, int dy, int pointer) {
        // The fixed midpoint pointer id is dropped; the midpoint position and its deltas go to the
        // owner's listener.
        owner.listener.onTwoFingerPan(screenX, screenY, dx, dy);
    }

    @Override
    public void onFlingEnd() {

    }

    @Override
    public void onFling(float xVelocity, float yVelocity) {

    }

    @Override
    public void onPinchEnd() {

    }

    @Override
    public void onPointerDown(int screenX, int screenY, int pointer) {

    }

    @Override
    public void onPointerUp(int screenX, int screenY, int pointer) {

    }
}
