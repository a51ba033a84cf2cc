/*
 * Exposes Point3 coordinates to the tween engine. Codes 1 to 3 address x, y and z singly, and code
 * 4 addresses all three. getValues returns how many slots it filled, and setValues reads the same
 * slots for the same code, so the array for code 4 needs three entries.
 */
package com.telleria.Kiwano3dFramework.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.telleria.Kiwano3dFramework.ecs.components.Point3;

/**
 * Class with access to Point3 coordinate values.
 */
public class Vector3Accessor implements TweenAccessor<Point3>{

    @Override
    public int getValues(Point3 target, int tweenType, float[] returnValues) {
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

            // An unknown code fails the assertion when assertions are enabled and returns -1
            // otherwise.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Point3 target, int tweenType, float[] newValues) {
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

            // An unknown code leaves the point unchanged.
            default:
                break;
        }
    }
}
