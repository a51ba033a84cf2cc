/*
 * Works out a lamp's tilt in degrees and its lift height from the timing on its Token; callers
 * read them through the getters after update. For an unscheduled token, the motion runs from the
 * start time: tilt eases from 180 toward 0, while lift climbs to 1.5 and returns to 0 over two
 * halves of DURATION. For a scheduled token, the motion runs from the deadline: tilt swings from 0
 * to 180 over 0.77, while lift rises to 1.5 and settles at 0.2 over two 0.35 halves.
 */
package net.midalor.grandpatable.lamp;

import com.telleria.Kiwano3dFramework.tween.ease.Colors;

import com.badlogic.gdx.graphics.Camera;
import com.telleria.Kiwano3dFramework.KiwanoUtils.InstanceResolver;
import com.telleria.Kiwano3dFramework.KiwanoUtils.Interpolations;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.keys.Components;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.game.config.lamp.LampSettings;

import java.util.UUID;

public class LampAnimation {
    private float tilt;
    private float lift;

    LampAnimation() { }

    public float getLift() {
        return lift;
    }

    public float getTilt() {
        return tilt;
    }

    void update(UUID lamp, Camera base, float delta) {
        // Both fields are overwritten on every call, so one instance can serve many lamps in turn.
        tilt = 0f;
        lift = 0f;
        GameRegistry registry = GameRegistry.getInstance();
        Token token =  (Token) InstanceResolver.resolve(GameRegistry.getInstance().getEntityWorld(), lamp, Components.TOKEN);
        boolean animate = token.isScheduled();

        if(!animate) {
            float startTime = token.getStartTime();
            float elapsed = registry.getTime()-startTime;

            // Before the start time the lamp is held flipped (180) and slightly raised (0.2).
            if(elapsed <= 0) {
                tilt = 180f;
                lift = 0.2f;
            }
            else {
                float duration = LampSettings.DURATION;
                float half = duration/2;
                // The tilt stretches over 1.1 times DURATION, so it is still finishing after the
                // lift has landed at the end of DURATION.
                tilt = Interpolations.interpolate(180f, 0f, elapsed, duration*1.1f, Colors.FADE);

                if(elapsed <= half) {
                    lift = Interpolations.interpolate(0.2f, 1.5f, elapsed, half, Colors.FADE);
                }
                else {
                    lift = Interpolations.interpolate(1.5f, 0f, elapsed-half, duration-half, Colors.FADE);
                }
            }

        }
        else {
            float deadline = token.getDeadline();
            float elapsed = registry.getTime()-deadline;

            tilt = Interpolations.interpolate(0f, 180f, elapsed, 0.77f, Colors.SWING);

            if(elapsed <= 0.35f) {
                lift = Interpolations.interpolate(0f, 1.5f, elapsed, 0.35f, Colors.FADE);
            }
            else {
                lift = Interpolations.interpolate(1.5f, 0.2f, elapsed-0.35f, 0.35f, Colors.FADE);
            }
        }
    }


}
