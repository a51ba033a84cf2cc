/*
 * Tweens a Quad's position and size through integer codes. Codes 1 to 4 are x, y, width and height
 * one at a time, and code 5 is all four at once. getValues reports how many slots it filled, and
 * setValues reads the same slots back for the same code. Code 4 is height alone here.
 */
package com.telleria.Kiwano3dFramework.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.telleria.Kiwano3dFramework.ecs.components.Quad;

/**
 *
 * Class with accessors to all Bounds in Quad types
 */
public class QuadAccessor implements TweenAccessor<Quad>
{
    @Override
    public int getValues(Quad target, int tweenType, float[] returnValues) {
        switch (tweenType)
        {
            case 1:
                returnValues[0] = target.getX();
                return 1;
            case 2:
                returnValues[0] = target.getY();
                return 1;

            case 3:
                returnValues[0] = target.getWidth();
                return 1;

            // Height takes a single slot, so a tween on code 4 leaves x, y and width alone.
            case 4:
                returnValues[0] = target.getHeight();
                return 1;

            // Code 5 fills four slots in the order x, y, width, height, and setValues reads them in
            // that order.
            case 5:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValues[2] = target.getWidth();
                returnValues[3] = target.getHeight();
                return 4;

            // An unknown code fails the assertion when assertions are enabled and returns -1
            // otherwise.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Quad target, int tweenType, float[] newValues) {
        switch (tweenType)
        {
            case 1:
                target.setX(newValues[0]);
                break;
            case 2:
                target.setY(newValues[0]);
                break;

            case 3:
                target.setWidth(newValues[0]);
                break;
            case 4:
                target.setHeight(newValues[0]);
                break;

            // newValues must hold four entries for this code.
            case 5:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                target.setWidth(newValues[2]);
                target.setHeight(newValues[3]);
                break;

            // An unknown code leaves the quad unchanged.
            default:
                break;
        }
    }
}
