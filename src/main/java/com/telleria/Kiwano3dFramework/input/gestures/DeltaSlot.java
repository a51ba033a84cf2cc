package com.telleria.Kiwano3dFramework.input.gestures;

import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

/**
 * One tracked pointer; reports movement deltas once it leaves the tolerance area.
 */
class DeltaSlot {
    final SlotGestureDetector owner;
    int id;
    int anchorX, anchorY;
    int lastX, lastY;
    int tolerance;

    DeltaSlot(SlotGestureDetector owner, int tolerance) {
        this.owner = owner;
        // Halved, so a tolerance of 5 gives ±2 px in int division.
        this.tolerance = tolerance / 2;
        id = -1;
    }

    void press(int screenX, int screenY, int pointer) {
        this.anchorX = screenX;
        this.anchorY = screenY;
        this.lastX = screenX;
        this.lastY = screenY;
        this.id = pointer;
    }

    void release() {
        id = -1;
    }

    void move(int screenX, int screenY, GestureEvents listener) {
        boolean inX = GeometryUtils.isBetween(screenX, anchorX - tolerance, anchorX + tolerance);
        boolean inY = GeometryUtils.isBetween(screenY, anchorY - tolerance, anchorY + tolerance);
        boolean same = inX && inY;

        // Pans are reported only while the point is outside the square around the press point.
        if (!same) {
            int deltaX = screenX - lastX;
            int deltaY = screenY - lastY;

            // A move along one axis is a pan too; only a move that changes neither coordinate
            // reports none.
            if (deltaX != 0 || deltaY != 0) {
                listener.onPan(screenX, screenY, deltaX, deltaY, id);
            }
        }

        // Updated on every move, even inside the area, so the next delta is measured from the
        // previous move.
        lastX = screenX;
        lastY = screenY;
    }
}
