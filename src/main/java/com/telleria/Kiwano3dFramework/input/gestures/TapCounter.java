/*
 * Counts taps that land close together in time and place, and reports the running count on each
 * counted release. A press restarts the series when it falls outside the radius of the last point
 * or comes too long after the previous press. A release counts only if it is near both its own
 * press and the last point, and within maxDelay of the previous release or the series start.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

import com.telleria.Kiwano3dFramework.input.GestureListener;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

/**
 * Counts consecutive taps in the same area.
 */
public class TapCounter implements GestureListener {
    private long pressTime;
    private long lastMoveTime;
    private long maxDelay;
    private int tapCount;
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;
    private int pointerId;

    private GestureEvents listener;
    private int radius;

    public TapCounter(float maxDelay, int tapAreaRadius, GestureEvents listener) {
        this.listener = listener;

        // Seconds to milliseconds, so 0.3 becomes 300; the radius is halved, so the argument acts
        // as a diameter.
        this.maxDelay = (long)(1000f * maxDelay);
        this.radius = tapAreaRadius / 2;
    }

    @Override
    public boolean onPress(int x, int y, int pointer, int button) {
        downX = x;
        downY = y;
        pointerId = pointer;

        boolean outsideRadius = GeometryUtils.isInsideRadius(x, y, lastX, lastY, radius) ? false : true;
        boolean noRecentActivity = (lastMoveTime + maxDelay >= System.currentTimeMillis()) && !outsideRadius ? false : true;

        if (noRecentActivity) {
            tapCount = 0;
            pressTime = System.currentTimeMillis();
            lastX = x;
            lastY = y;
        }

        lastMoveTime = System.currentTimeMillis();

        return false;
    }

    @Override
    public boolean onDrag(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean onHover(int x, int y) {
        return false;
    }

    @Override
    public boolean onRelease(int x, int y, int pointer, int button) {
        boolean outsideDownRadius = GeometryUtils.isInsideRadius(x, y, downX, downY, radius) ? false : true;
        boolean outsideLastRadius = GeometryUtils.isInsideRadius(x, y, lastX, lastY, radius) ? false : true;
        boolean timedOut = pressTime + maxDelay < System.currentTimeMillis();

        // The local named continuesSeries is true only when the release is near both points and
        // within time. In that case the count grows.
        boolean continuesSeries = outsideDownRadius || outsideLastRadius || timedOut ? false : true;

        // The count goes as the third argument of onTap. Example with maxDelay 300 ms: a press at
        // 0 starts a series and a release at 100 gives 1; a press at 250 keeps the series and a
        // release at 320 (before 100+300) gives 2.
        if (continuesSeries) {
            tapCount++;
            listener.onTap(x, y, tapCount);
        } else {
            tapCount = 0;
        }

        pressTime = System.currentTimeMillis();
        lastX = x;
        lastY = y;

        return false;
    }
}
