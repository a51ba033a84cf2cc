package com.telleria.Kiwano3dFramework.KiwanoUtils.math;

/**
 * Static helpers for input areas, numbers, camera steps and save merging. Ranges are inclusive.
 */
public class GeometryUtils {
    /**
     * Seconds a cleared token group waits and turns; tokens start their flip after half of it.
     */
    private static final float CLEAR_DURATION = 1f;

    public static boolean isBetween(int value, int low, int high) {
        return value >= low && value <= high;
    }

    public static boolean isWithin(float value, float low, float high) {
        return value >= low && value <= high;
    }

    /**
     * True when (x, y) is at most radius away from (centerX, centerY).
     */
    public static boolean isInsideRadius(int x, int y, int centerX, int centerY, int radius) {
        int dx = x - centerX;
        int dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }

    /**
     * True when (x, y) lies in the width x height rectangle centred on (startX, startY).
     */
    public static boolean isInsideArea(int x, int y, int startX, int startY, int width, int height) {
        return Math.abs(x - startX) * 2 <= width && Math.abs(y - startY) * 2 <= height;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * @return -1, 0 or 1
     */
    public static int sign(float value) {
        return value > 0 ? 1 : value < 0 ? -1 : 0;
    }

    /**
     * Note the order: the bounds come first and the value last.
     */
    public static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Caps value at max.
     */
    public static float limit(float value, float max) {
        return Math.min(value, max);
    }

    /**
     * Caps scale at max.
     */
    public static float clampScale(float max, float scale) {
        return Math.min(max, scale);
    }

    public static float lerp(float from, float to, float progress) {
        return from + (to - from) * progress;
    }

    /**
     * Maps value linearly so that x1 gives y1 and x2 gives y2; it is not clamped.
     */
    public static float mapRange(float x1, float y1, float x2, float y2, float value) {
        return y1 + (value - x1) * (y2 - y1) / (x2 - x1);
    }

    /**
     * Moves current toward target by at most maxDelta.
     */
    public static float stepToward(float current, float target, float maxDelta) {
        float difference = target - current;
        if (Math.abs(difference) <= maxDelta) {
            return target;
        }
        return current + Math.signum(difference) * maxDelta;
    }

    /**
     * Smooths out frame spikes: a delta longer than maxDelta counts as maxDelta.
     */
    public static float smooth(float delta, float maxDelta) {
        return Math.min(delta, maxDelta);
    }

    public static float getDuration() {
        return CLEAR_DURATION;
    }

    /**
     * Two lowercase hex digits per byte, e.g. 16 bytes give 32 characters.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /**
     * Merges two devices' counts of one purchase kind: each count already holds what was synced,
     * so the larger one wins.
     */
    public static int combineCounts(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * Merges two devices' progress values: progress only grows, so the further one wins.
     */
    public static int combineProgress(int a, int b) {
        return Math.max(a, b);
    }
}
