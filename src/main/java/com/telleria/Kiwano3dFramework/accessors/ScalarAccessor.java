package com.telleria.Kiwano3dFramework.accessors;

import a.a.l;

import com.telleria.Kiwano3dFramework.KiwanoUtils.AnimatedFloat;

/**
 * Class providing possibility to tween AnimatedFloat
 */
public class ScalarAccessor implements l<AnimatedFloat> {

    /**
     * tweenType is ignored. Exactly one value is always read or written.
     */
    @Override
    public int a(AnimatedFloat target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getValue();
        return 1;
    }

    @Override
    public void b(AnimatedFloat target, int tweenType, float[] newValues) {
        target.setValue(newValues[0]);
    }
}
