/*
 * Tweens the single float value of an AnimatedFloat. Both methods ignore tweenType, so every code
 * reads and writes slot 0 and getValues always reports one value.
 */
package com.telleria.Kiwano3dFramework.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.telleria.Kiwano3dFramework.KiwanoUtils.AnimatedFloat;

/**
 * Class providing possibility to tween AnimatedFloat
 */
public class ScalarAccessor implements TweenAccessor<AnimatedFloat> {

    @Override
    public int getValues(AnimatedFloat target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getValue();
        return 1;
    }

    @Override
    public void setValues(AnimatedFloat target, int tweenType, float[] newValues) {
        target.setValue(newValues[0]);
    }
}
