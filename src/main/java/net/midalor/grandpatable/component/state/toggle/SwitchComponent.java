package net.midalor.grandpatable.component.state.toggle;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

import net.midalor.grandpatable.GameRegistry;

/**
 * The light button on a lamp. It is ready (shown) from the time it was made until it is
 * triggered; the switch time is the registry time of the last change, from which its fade runs.
 */
public class SwitchComponent implements Component {
    private final char buttonId;
    private boolean ready = true;
    private float switchTime = GameRegistry.getInstance().getTime();

    /**
     * @param buttonId '0' to '5', the button mesh drawn
     */
    public SwitchComponent(char buttonId) {
        this.buttonId = buttonId;
    }

    public char getButtonId() {
        return buttonId;
    }

    public boolean isReady() {
        return ready;
    }

    public float getSwitchTime() {
        return switchTime;
    }

    public void trigger() {
        ready = false;
        switchTime = GameRegistry.getInstance().getTime();
    }
}
