/*
 * One long-press candidate. A press records an anchor and a start time, and checkHold, called on
 * each drag and by ReleaseTask, either reports the long press, cancels it, or waits. An id of -1
 * marks the slot free.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

/**
 * Tracks a pressed pointer and reports a long press when it stays within tolerance for the hold time.
 */
class TimedSlot {
    private int anchorX;
    private int anchorY;
    private int currentX;
    private int currentY;
    private int tolerance;
    private long startTime;
    private long holdMillis;
    final PointerPool owner;
    int id;

    TimedSlot(PointerPool owner, int tolerance, float releaseDelay) {
        this.owner = owner;
        // Halved, so tolerance is the full width of the box around the anchor; for example, 20
        // allows 10 px each way.
        this.tolerance = tolerance / 2;
        this.holdMillis = (long)(1000f * releaseDelay);
        id = -1;
    }

    void press(int screenX, int screenY, int pointer) {
        anchorX = screenX;
        anchorY = screenY;

        currentX = anchorX;
        currentY = anchorY;

        id = pointer;
        startTime = System.currentTimeMillis();
    }

    void release() {
        reset();
    }

    void move(int screenX, int screenY, GestureEvents listener) {
        currentX = screenX;
        currentY = screenY;
        checkHold(listener);
    }

    private void reset() {
        id = -1;
    }

    void checkHold(GestureEvents listener) {
        boolean inX = GeometryUtils.isBetween(currentX, anchorX - tolerance, anchorX + tolerance);
        boolean inY = GeometryUtils.isBetween(currentY, anchorY - tolerance, anchorY + tolerance);
        boolean inside = inX && inY;

        boolean elapsed = (startTime + holdMillis) >= System.currentTimeMillis() ? false : true;

        // Inside the box and past the hold time reports once and frees the slot; leaving the box
        // frees it at once; inside but early keeps waiting for a later check.
        if (inside && elapsed) {
            if (id != -1)
                listener.onLongPress(currentX, currentY, id);
            reset();
        } else if (!inside) {
            reset();
        }
    }
}
