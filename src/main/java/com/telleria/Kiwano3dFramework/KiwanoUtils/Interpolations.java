package com.telleria.Kiwano3dFramework.KiwanoUtils;

import aurelienribon.tweenengine.TweenEquation;

public class Interpolations {

    /** Interpolates from startVal to endVal by the elapsed fraction of the duration, clamped to 1. */
    public static float interpolate(float startVal, float endVal, float currentTimeMillis, float durationMillis, TweenEquation interpolation){
        // Progress is clamped at 1 but not at 0: 250 of 1000 ms gives 0.25.
        final float progress = Math.min((1f / durationMillis) * currentTimeMillis, 1f);
        return startVal + (endVal - startVal) * interpolation.compute(progress);
    }
}
