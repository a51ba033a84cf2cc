package com.telleria.Kiwano3dFramework.tween.ease;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

/**
 * Named easing curves for the lamp animations: FADE for lifts and slow turns, SWING for the flip.
 */
public class Colors {
    public static final TweenEquation FADE = TweenEquations.easeInOutQuad;
    public static final TweenEquation SWING = TweenEquations.easeInOutSine;
}
