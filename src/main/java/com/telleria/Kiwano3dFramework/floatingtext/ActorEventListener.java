/*
 * Removes each actor from the screen once the tween fading it out completes. hideLabel in
 * ScrollingTextLayer sets the actor as the tween's user data and sets this object as its callback.
 */
package com.telleria.Kiwano3dFramework.floatingtext;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.Actor;

class ActorEventListener implements TweenCallback {

    final ScrollingTextLayer owner;

    ActorEventListener(ScrollingTextLayer owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, BaseTween<?> baseTween) {
        if (type == TweenCallback.COMPLETE) {
            Object userData = baseTween.getUserData();
            if (userData instanceof Actor) {
                // Only Actor user data is detached, and only on completion, so any other user data
                // or callback type is ignored.
                owner.stage.detachActor((Actor) userData);
            }
        }
    }
}
