/*
 * Lets the tween engine read and write a Rectangle2's position, scale, alpha and size fields as
 * float slots, with one integer code per group. getValues and setValues share one code table and
 * one slot order, so values read for a code are written back to the same fields. For a code not
 * listed, getValues fails the assertion when assertions are enabled and returns -1 otherwise.
 */
package com.telleria.Kiwano3dFramework.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Codes are specific to this accessor. getValues writes the values for a code into returnValues and
 * returns how many it wrote. setValues reads the same values back in the same order.
 */
public class BoundsAccessor implements TweenAccessor<Rectangle2> {

    @Override
    public int getValues(Rectangle2 target, int tweenType, float[] returnValues) {
        switch (tweenType)
        {
            case 1:
                returnValues[0] = target.getX();
                return 1;

            case 2:
                returnValues[0] = target.getY();
                return 1;

            // Combined codes need returnValues to hold at least as many slots as they report: two
            // here, and four for code 17.
            case 4:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;


            case 8:
                returnValues[0] = target.getScaleX();
                return 1;

            case 9:
                returnValues[0] = target.getScaleY();
                return 1;

            case 11:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;

            case 16:
                returnValues[0] = target.getAlpha();
                return 1;

            // Code 17 groups width, height, depth and rotation into four slots, and setValues
            // applies them in that order, so a tween on this code changes all four together.
            case 17:

                returnValues[0] = target.getWidth();
                returnValues[1] = target.getHeight();
                returnValues[2] = target.getDepth();
                returnValues[3] = target.getRotation();
                return 4;

            // Codes that are not handled, such as 3 or 10, end here.
            default:
                assert false;
                return -1;
        }

    }

    @Override
    public void setValues(Rectangle2 target, int tweenType, float[] newValues) {
        switch (tweenType)
        {
            case 1:
                target.setX(newValues[0]);
                break;

            case 2:
                target.setY(newValues[0]);
                break;

            case 4:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;

            case 8:
                target.setScaleX(newValues[0]);
                break;

            case 9:
                target.setScaleY(newValues[0]);
                break;

            case 11:
                target.setScaleX(newValues[0]);
                target.setScaleY(newValues[1]);
                break;

            case 16:
                target.setAlpha(newValues[0]);
                break;

            case 17:
                target.setWidth(newValues[0]);
                target.setHeight(newValues[1]);
                target.setDepth(newValues[2]);
                target.setRotation(newValues[3]);
                break;

            // An unknown code leaves the target unchanged, while getValues asserts on it.
            default:
                break;
        }
    }
}
