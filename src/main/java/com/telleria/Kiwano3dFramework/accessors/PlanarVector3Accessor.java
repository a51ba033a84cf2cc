/*
 * Exposes MutableVector coordinates to the tween engine by integer code. Codes 1 to 3 are the
 * single axes, code 4 is all three axes and code 5 is the X and Z pair. getValues and setValues
 * share the codes and the slot order, so setValues writes each value back from the position
 * getValues filled for that code. Code 5 never touches Y.
 */
package com.telleria.Kiwano3dFramework.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * Class with access to MutableVector coordinate values,
 * including the XZ plane pair.
 */
public class PlanarVector3Accessor implements TweenAccessor<MutableVector> {
    @Override
    public int getValues(MutableVector target, int tweenType, float[] returnValues) {
        switch (tweenType)
        {
            case 1:
                returnValues[0] = target.getX();
                return 1;
            case 2:
                returnValues[0] = target.getY();
                return 1;

            case 3:
                returnValues[0] = target.getZ();
                return 1;

            case 4:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValues[2] = target.getZ();
                return 3;

            // Code 5 fills two slots with Z in slot 1, so x and z sit side by side; for example,
            // the vector (3, 7, 5) gives [3, 5] and a count of 2.
            case 5:
                returnValues[0] = target.getX();
                returnValues[1] = target.getZ();
                return 2;

            // An unknown code fails the assertion when assertions are enabled and returns -1
            // otherwise.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(MutableVector target, int tweenType, float[] newValues) {
        switch (tweenType)
        {
            case 1:
                target.setX(newValues[0]);
                break;
            case 2:
                target.setY(newValues[0]);
                break;
            case 3:
                target.setZ(newValues[0]);
                break;

            case 4:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                target.setZ(newValues[2]);
                break;

            // newValues[1] goes to Z, matching the slot order that getValues writes for code 5.
            case 5:
                target.setX(newValues[0]);
                target.setZ(newValues[1]);
                break;

            // An unknown code leaves the vector unchanged.
            default:
                break;
        }
    }
}
