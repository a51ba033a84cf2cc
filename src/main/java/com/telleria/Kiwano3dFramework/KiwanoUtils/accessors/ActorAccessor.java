/*
 * Lets the tween engine read and write an Actor's x, y, both together, or its colour alpha, chosen
 * by the tween type code; getValues fills slots from index 0 and returns how many it filled, and
 * setValues reads the same slots back for that code.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tweens a scene2d Actor's position and alpha. Unknown codes read nothing and write nothing.
 */
public class ActorAccessor implements TweenAccessor<Actor> {
    public static final int X = 1;
    public static final int Y = 2;
    public static final int XY = 3;
    public static final int ALPHA = 4;

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case X:
                returnValues[0] = target.getX();
                return 1;
            case Y:
                returnValues[0] = target.getY();
                return 1;
            // XY fills two slots, so the engine's array must hold at least two; the return of 2
            // tells it to interpolate both.
            case XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case ALPHA:
                // Alpha is read from, and written to, the alpha field of the Color that getColor
                // returns; the other channels are left as they are.
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case X:
                target.setX(newValues[0]);
                break;
            case Y:
                target.setY(newValues[0]);
                break;
            case XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case ALPHA:
                target.getColor().a = newValues[0];
                break;
            default:
                break;
        }
    }
}
