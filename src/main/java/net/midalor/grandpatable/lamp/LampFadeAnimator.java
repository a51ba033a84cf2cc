/*
 * Computes fade, scale and spin angle for a lamp's switch button from the time since its switch
 * time, and stores them in package fields that the caller reads straight after update. A ready
 * switch grows and spins in; any other switch stays full size and fades out.
 */
package net.midalor.grandpatable.lamp;

import com.badlogic.gdx.math.Interpolation;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.component.state.toggle.SwitchComponent;

import java.util.UUID;

public class LampFadeAnimator {
    float scale;
    float fade;
    float angle;
    EntityWorld world;

    public LampFadeAnimator(EntityWorld world) {
        this.world = world;
    }

    public void update(UUID lamp, float delta) {
        SwitchComponent lightSwitch = world.getComponent(lamp, SwitchComponent.class);
        float switchTime = lightSwitch.getSwitchTime();
        float elapsed = GameRegistry.getInstance().getTime()-switchTime;

        if(lightSwitch.isReady()) {
            // The fade is capped at 0.5, so the button never becomes more than half opaque.
            fade = GeometryUtils.min(Interpolation.fade.apply(0f, 0.95f, elapsed), 0.5f);
            scale = GeometryUtils.min(Interpolation.pow3Out.apply(0f, 1f, elapsed), 1f);
            // The spin follows the growth, so half size means 90 degrees.
            angle = scale * 180f;
        }
        else {
            // A triggered button fades out at its full size and spin.
            fade = GeometryUtils.min(Interpolation.fade.apply(0.9f, 0f, elapsed), 0.5f);
            scale = 1f;
            angle = 180f;
        }

        // Keeps the scale at zero or above.
        scale = GeometryUtils.max(0f, scale);
    }
}
