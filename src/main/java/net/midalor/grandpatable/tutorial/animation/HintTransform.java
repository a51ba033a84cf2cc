package net.midalor.grandpatable.tutorial.animation;

import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * A hint's offset and scale over a lamp. At rest the offset is zero and the scale one; a hint
 * moving the lamp hides its light button, and a Y scale of zero hides the lamp.
 */
public class HintTransform implements Component {
    private final MutableVector position = new MutableVector();
    private final MutableVector scale = new MutableVector(1f, 1f, 1f);

    public MutableVector getPosition() {
        return position;
    }

    public MutableVector getScale() {
        return scale;
    }
}
