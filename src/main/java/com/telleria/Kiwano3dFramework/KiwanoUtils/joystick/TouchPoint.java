/*
 * Holds one pointer's screen position and a fade alpha. The show and hide methods tween that alpha
 * through the owning joystick's TweenManager, so the fade advances only when Joystick.update steps
 * that manager. The pressed flag flips at once, while alpha takes 0.2 s to rise or 0.3 s to fall,
 * and the renderer keeps drawing the pointer until alpha reaches 0.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils.joystick;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.KiwanoUtils.AnimatedFloat;

/**
 * A joystick pointer with a fading alpha.
 */
class TouchPoint {
    final Joystick owner;
    AnimatedFloat alpha;
    Vector3 position, target;
    boolean pressed;

    TouchPoint(Joystick owner) {
        this.owner = owner;
        this.alpha = new AnimatedFloat(0.0f);
        this.position = new Vector3();
        this.target = new Vector3();
        this.pressed = false;
    }

    float getAlpha() {
        return alpha.getValue();
    }

    void show() {
        fadeIn();
        pressed = true;
    }

    void hide() {
        fadeOut();
        pressed = false;
    }

    private void fadeIn() {
        Tween.to(alpha, 1, 0.2f)
                .target(1.0f)
                .start(owner.tweens);
    }

    private void fadeOut() {
        Tween.to(alpha, 1, 0.3f)
                .target(0.0f)
                .start(owner.tweens);
    }

    void setPosition(float x, float y) {
        position.set(x, y, 0);
    }

    void setTarget(float x, float y) {
        target.set(x, y, 0);
    }

    float getX() {
        return position.x;
    }

    float getY() {
        return position.y;
    }
}
