package com.telleria.Kiwano3dFramework.ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Builds an Effect that tweens a widget in when it is shown: its alpha from setFrom to setTo, and,
 * when set, its scale from setStartScale to 1, its rotation from rotation to 0 and its position
 * from an offset back to its base. Times are in seconds. On hide the tweens stop and the widget is
 * put back at its base.
 */
public class EffectBuilder {

    private static final int POSITION = 4;
    private static final int SCALE = 11;
    private static final int ALPHA = 16;
    private static final int SIZE_AND_ROTATION = 17;

    float duration = 1;
    float delay;
    float fromAlpha;
    float toAlpha = 1;
    float startScale = 1;
    float rotation;
    float offsetX;
    float offsetY;
    float offsetFactor = 1;
    float repeatDelay = -1;
    boolean yoyo;
    int pivotX;
    int pivotY;
    TweenEquation ease;
    Effect onFinish;

    public EffectBuilder setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public EffectBuilder setDelay(float delay) {
        this.delay = delay;
        return this;
    }

    /** Alpha the widget starts from (0 unless set). */
    public EffectBuilder setFrom(float alpha) {
        this.fromAlpha = alpha;
        return this;
    }

    /** Alpha the widget ends at (1 unless set). */
    public EffectBuilder setTo(float alpha) {
        this.toAlpha = alpha;
        return this;
    }

    public EffectBuilder setStartScale(float scale) {
        this.startScale = scale;
        return this;
    }

    /** Start rotation in degrees. */
    public EffectBuilder rotation(float degrees) {
        this.rotation = degrees;
        return this;
    }

    /** 1 puts the pivot of scale and rotation at the horizontal centre of the widget's actor. */
    public EffectBuilder pivotX(int pivot) {
        this.pivotX = pivot;
        return this;
    }

    /** 1 puts the pivot of scale and rotation at the vertical centre of the widget's actor. */
    public EffectBuilder pivotY(int pivot) {
        this.pivotY = pivot;
        return this;
    }

    /** Start offset from the base position, in widget widths and heights. */
    public EffectBuilder setOffset(float dx, float dy) {
        this.offsetX = dx;
        this.offsetY = dy;
        return this;
    }

    /** Multiplies the offset. */
    public EffectBuilder setOffsetFactor(float factor) {
        this.offsetFactor = factor;
        return this;
    }

    /** Easing of every tween. */
    public EffectBuilder setEase(TweenEquation ease) {
        this.ease = ease;
        return this;
    }

    /** Repeats the tweens for as long as the widget shows, with this pause between runs. */
    public EffectBuilder setRepeat(float pause) {
        this.repeatDelay = pause;
        return this;
    }

    /** Plays the tweens forth and back for as long as the widget shows. */
    public EffectBuilder yoyo() {
        this.yoyo = true;
        return this;
    }

    /** Gets onShow when the alpha tween finishes, and every onHide. */
    public EffectBuilder onFinish(Effect effect) {
        this.onFinish = effect;
        return this;
    }

    public Effect build(TweenManager tweens) {
        return new TweenEffect(tweens);
    }

    private class TweenEffect implements Effect {

        final TweenManager tweens;

        TweenEffect(TweenManager tweens) {
            this.tweens = tweens;
        }

        @Override
        public void onShow(final MenuScene scene, final ClickableWidget widget, final int state, final int previousState) {
            stop(widget);
            Actor actor = widget.getActor();
            if (actor != null && pivotX == 1) {
                actor.setOriginX(actor.getWidth() / 2);
            }
            if (actor != null && pivotY == 1) {
                actor.setOriginY(actor.getHeight() / 2);
            }
            widget.setAlpha(fromAlpha);
            Tween alpha = Tween.to(widget, ALPHA, duration).target(toAlpha);
            if (onFinish != null) {
                alpha.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        onFinish.onShow(scene, widget, state, previousState);
                    }
                });
            }
            start(alpha);
            if (startScale != 1) {
                widget.setScaleX(startScale);
                widget.setScaleY(startScale);
                start(Tween.to(widget, SCALE, duration).target(1, 1));
            }
            if (rotation != 0) {
                widget.setRotation(rotation);
                start(Tween.to(widget, SIZE_AND_ROTATION, duration)
                        .target(widget.getWidth(), widget.getHeight(), widget.getDepth(), 0));
            }
            if (offsetX != 0 || offsetY != 0) {
                widget.setPosition(widget.baseX + offsetX * offsetFactor * widget.getWidth(),
                        widget.baseY + offsetY * offsetFactor * widget.getHeight());
                start(Tween.to(widget, POSITION, duration).target(widget.baseX, widget.baseY));
            }
        }

        @Override
        public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
            stop(widget);
            widget.setPosition(widget.baseX, widget.baseY);
            widget.setScaleX(1);
            widget.setScaleY(1);
            widget.setRotation(0);
            if (onFinish != null) {
                onFinish.onHide(scene, widget, state, previousState);
            }
        }

        private void start(Tween tween) {
            tween.delay(delay);
            if (ease != null) {
                tween.ease(ease);
            }
            if (yoyo) {
                tween.repeatYoyo(Tween.INFINITY, 0);
            } else if (repeatDelay >= 0) {
                tween.repeat(Tween.INFINITY, repeatDelay);
            }
            tween.start(tweens);
        }

        /** Stops only the tweens this effect starts, so other effects of the widget go on. */
        private void stop(ClickableWidget widget) {
            tweens.killTarget(widget, ALPHA);
            tweens.killTarget(widget, SCALE);
            tweens.killTarget(widget, SIZE_AND_ROTATION);
            tweens.killTarget(widget, POSITION);
        }
    }
}
