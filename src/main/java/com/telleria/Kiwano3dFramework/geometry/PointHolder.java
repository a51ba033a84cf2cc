/*
 * Holds an origin and an offset as MutableVectors; the methods shown only read or write the
 * offset, and setOffset always sets z to 0.
 */
package com.telleria.Kiwano3dFramework.geometry;

import com.telleria.Kiwano3dFramework.math.MutableVector;

public class PointHolder {

    MutableVector origin = new MutableVector();
    MutableVector offset = new MutableVector();
    boolean dirty = false;
    
    public PointHolder() {
    }

    public void setOffset(float x, float y) {
        offset.set(x, y, 0);
    }

    public float getOffsetX() {
        return offset.getX();
    }

    public float getOffsetY() {
        return offset.getY();
    }

}
