/*
 * Shows captions on a KiwanoScreen, each a textured background plus a text actor, fading them in
 * and later out with tweens. A label with a positive delay hides itself on a timer; a label with
 * delay 0 or less waits in pendingHides until handleTouch sees a new touch. update fades every
 * listed label and cancels queued lines. Fade-outs run on tweenManager, and ActorEventListener
 * detaches each actor when its fade completes, so labels only leave the screen if that manager
 * keeps being updated.
 */
package com.telleria.Kiwano3dFramework.floatingtext;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.accessors.ActorAccessor;

public class ScrollingTextLayer {

    TweenCallback eventListener;

    TweenManager tweenManager;
    com.telleria.Kiwano3dFramework.ui.KiwanoScreen stage;
    Array<TextLabel> labels;
    /**
     * Labels shown with delay <= 0; they stay until handleTouch sees a touch.
     */
    Array<TextLabel> pendingHides;
    LabelQueue lineQueue;
    BitmapFont font;
    TextureRegion labelRegion;
    /**
     * Font scale, also applied to the wrap width and background height in TextLabel.
     */
    float scale;
    /**
     * Centre position used by showText and showLines.
     */
    float startX;
    float startY;

    public ScrollingTextLayer(com.telleria.Kiwano3dFramework.ui.KiwanoScreen stage, TweenManager tweenManager, BitmapFont font, TextureRegion labelRegion, float startX, float startY, float scale) {
        this.tweenManager = tweenManager;
        this.stage = stage;
        this.labelRegion = labelRegion;
        this.scale = scale;
        this.startX = startX;
        this.startY = startY;
        this.font = font;
        createListener();
        pendingHides = new Array<TextLabel>();
        labels = new Array<TextLabel>();
        lineQueue = new LabelQueue(this);
    }

    private void createListener() {
        eventListener = new ActorEventListener(this);
    }

    /**
     * Only labels added with delay <= 0 wait here. They hide once, on the frame a touch begins.
     */
    public void handleTouch(float delta) {
        if (Gdx.input.justTouched()) {
            for (TextLabel label : pendingHides) {
                hideLabel(label);
            }
            // Cleared so a later touch does not fade the same labels again.
            pendingHides.clear();
        }
    }

    public void showText(String text, float delay) {
        addLabel(text, delay, startX, startY);
    }

    public void addLabel(String text, float delay, float x, float y) {
        TextLabel label = new TextLabel(this, text);
        label.setCenterX(x);
        label.setCenterY(y);
        stage.attachSprites(label.getImage());
        stage.attachSprites(label.getText().getActor());
        // Fades in to alpha 0.7 over a duration of 1.
        showLabel(label, delay, 0.7f);
        labels.add(label);
        // No removal timer is set for these, so they are kept for the next touch.
        if(delay <=0) {
            pendingHides.add(label);
        }
    }

    private void showLabel(TextLabel label, float delay, float alpha) {
        fadeActor(label.getImage(), 1, 1, alpha);
        fadeActor(label.getText().getActor(), 1, 1, alpha);
        // The timer counts from showing, so with delay 2 the fade-in ends at 1 and the fade-out
        // starts at 3, assuming tweens advance in seconds.
        if (!(delay <= 0)) {
            Timer.schedule(new RemoveLabelTask(this, label), 1 + delay);
        }
    }

    private void fadeActor(Actor actor, float duration, float delay, float alpha) {
        // Starts fully transparent so the tween fades in from nothing.
        actor.getColor().a = 0;
        Tween.to(actor, ActorAccessor.ALPHA, duration).target(alpha).start(tweenManager);
    }

    /**
     * Resets the layer rather than advancing it: every listed label starts fading and lines not
     * yet shown are cancelled.
     */
    public void update() {
        // iterate over a copy, hideLabel removes from labels
        for (TextLabel label : new Array<TextLabel>(labels)) {
            hideLabel(label);
        }
        // Shifted after hiding so lines already scheduled by showLines never appear after this
        // reset.
        lineQueue.shiftCounter();
    }

    void hideLabel(TextLabel label) {
        // Removed by identity; the fades below run whether or not the label was still listed.
        labels.removeValue(label, true);
        // Each actor is its own user data, so ActorEventListener can detach it when its fade to 0
        // over a duration of 1 completes.
        Tween.to(label.image, ActorAccessor.ALPHA, 1).target(0).setUserData(label.image).setCallback(eventListener).start(tweenManager);
        Tween.to(label.text.getActor(), ActorAccessor.ALPHA, 1).target(0).setUserData(label.text.getActor()).setCallback(eventListener).start(tweenManager);
    }

    public void showLines(float delay, float interval, String... lines) {
        lineQueue.enqueue(delay, interval, startX, startY, lines);
    }

    public void showLinesAt(float delay, float interval, float x, float y, String... lines) {
        lineQueue.enqueue(delay, interval, x, y, lines);
    }
}
