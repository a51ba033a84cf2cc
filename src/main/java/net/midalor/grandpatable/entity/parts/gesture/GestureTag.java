package net.midalor.grandpatable.entity.parts.gesture;

import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.grid.Direction;

/**
 * The last swipe applied to a box: its direction, and whether it is in effect.
 */
public class GestureTag implements Component {
    private Direction direction = Direction.UNKNOWN;
    private boolean enabled;

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
