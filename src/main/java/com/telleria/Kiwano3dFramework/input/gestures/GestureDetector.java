package com.telleria.Kiwano3dFramework.input.gestures;

import com.telleria.Kiwano3dFramework.input.GestureListener;

/**
 * Feeds pointer events to the tap, long-press, fling, pinch and pan detectors, which report to one
 * GestureEvents listener. It reports each press and release itself too.
 */
public class GestureDetector implements GestureListener {
    /** Seconds between the taps of one series. */
    private static final float TAP_DELAY = 0.4f;
    private static final int POINTERS = 5;

    private final GestureEvents listener;
    private final GestureListener[] detectors;

    /**
     * @param flingWidth width of the area around the press point a fling must leave
     * @param flingHeight height of that area
     * @param flingSpeed summed axis speed in pixels per second a fling must exceed
     * @param tapSize width of the area taps and long presses must stay in
     * @param panTolerance width of the area a pointer must leave before pans are reported
     * @param longPressSeconds hold time of a long press
     * @param resetOnDrag whether leaving the fling area restarts it at the current point
     */
    public GestureDetector(int flingWidth, int flingHeight, int flingSpeed, int tapSize, int panTolerance,
            float longPressSeconds, boolean resetOnDrag, GestureEvents listener) {
        this.listener = listener;
        detectors = new GestureListener[] {
                new TapCounter(TAP_DELAY, tapSize, listener),
                new PointerPool(POINTERS, tapSize, longPressSeconds, listener),
                new DragDetector(flingWidth, flingHeight, flingSpeed, resetOnDrag, listener),
                new TwoFingerDetector(listener),
                new SlotGestureDetector(POINTERS, panTolerance, listener) };
    }

    @Override
    public boolean onPress(int screenX, int screenY, int pointer, int button) {
        listener.onPointerDown(screenX, screenY, pointer);
        for (GestureListener detector : detectors) {
            detector.onPress(screenX, screenY, pointer, button);
        }
        return false;
    }

    @Override
    public boolean onDrag(int screenX, int screenY, int pointer) {
        for (GestureListener detector : detectors) {
            detector.onDrag(screenX, screenY, pointer);
        }
        return false;
    }

    @Override
    public boolean onHover(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean onRelease(int screenX, int screenY, int pointer, int button) {
        for (GestureListener detector : detectors) {
            detector.onRelease(screenX, screenY, pointer, button);
        }
        listener.onPointerUp(screenX, screenY, pointer);
        return false;
    }
}
