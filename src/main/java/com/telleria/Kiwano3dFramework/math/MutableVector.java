package com.telleria.Kiwano3dFramework.math;

import com.badlogic.gdx.math.Vector3;

/**
 * A Vector3 with getters and setters per coordinate, as the tween accessors use them.
 */
public class MutableVector extends Vector3 {

    public MutableVector() {
    }

    public MutableVector(float x, float y, float z) {
        super(x, y, z);
    }

    public MutableVector(Vector3 vector) {
        super(vector);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    /**
     * Sets all three coordinates to value.
     */
    public MutableVector setValue(float value) {
        set(value, value, value);
        return this;
    }
}
