package net.midalor.grandpatable.input.scene;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;

/**
 * A named point of the 3-D menu scene. It is a widget of the screen with nothing drawn on the
 * stage, so a hotspot attached to the screen is shown and hidden with the screen states in its ids
 * and runs its effects; a hotspot only added to the scene (the "back" point) stays hidden.
 */
public class Hotspot extends ClickableWidget {
    private final MutableVector position = new MutableVector();
    private final String name;

    public Hotspot(String name, Integer... ids) {
        super(new Rectangle2(), ids);
        this.name = name;
    }

    public MutableVector getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    /**
     * Called by the scene once a frame with the game time that passed; a hotspot that moves or
     * animates overrides it.
     */
    public void advance(float delta) {
    }
}
