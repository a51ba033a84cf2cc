/*
 * Starts a one-second alpha tween from 0 to 0.7 on an image. It checks that the alpha is partway
 * after half a second and exactly on the target once the time has passed.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils.accessors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

/**
 * A fade as the floating text layer runs it: tween type 4 drives an image's alpha.
 */
public class ActorAccessorTest {

    @Test
    public void alphaTweenFadesTheImageToItsTarget() {
        // Registered for both Actor and Image, so the tween finds an accessor for the Image
        // target.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(Image.class, new ActorAccessor());
        TweenManager manager = new TweenManager();
        Image image = new Image();
        image.getColor().a = 0;

        Tween.to(image, 4, 1).target(0.7f).start(manager);
        manager.update(0.5f);
        float halfway = image.getColor().a;
        // 0.5 + 0.6 = 1.1 seconds passes the one-second duration, so the tween ends on its target.
        manager.update(0.6f);

        assertTrue(halfway > 0 && halfway < 0.7f);
        assertEquals(0.7f, image.getColor().a, 1e-5f);
    }
}
