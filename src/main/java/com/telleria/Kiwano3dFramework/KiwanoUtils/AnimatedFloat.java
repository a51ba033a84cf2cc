package com.telleria.Kiwano3dFramework.KiwanoUtils;

/**
 * A boxed float that tweens can drive through ScalarAccessor.
 */
public class AnimatedFloat {
    private float value;

    public AnimatedFloat() {
    }

    public AnimatedFloat(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
