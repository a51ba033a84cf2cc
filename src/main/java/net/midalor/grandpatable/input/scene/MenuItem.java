package net.midalor.grandpatable.input.scene;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

/**
 * An object of the 3-D menu scene that can be touched. Attached to the screen, it is shown in the
 * screen states it accepts (by default the ids given); while shown and accepted, a touch ray that
 * passes within its size of its position reaches it, and its listeners are told in the order they
 * were added. The length given is not used by the picking.
 */
public class MenuItem extends Hotspot {
    /** Set by subclasses through their own setPosition; the picking does not read them. */
    protected float positionX, positionY, positionZ;
    final float size;
    private final KiwanoScreen stage;
    final Array<ItemListener> listeners = new Array<ItemListener>();

    public MenuItem(KiwanoScreen stage, MutableVector position, float size, float length, String id, Integer... ids) {
        super(id, ids);
        this.stage = stage;
        this.size = size;
        getPosition().set(position);
    }

    /** Whether a touch reaches the item while it is shown. */
    public boolean isAccepted() {
        return true;
    }

    /** Whether the item is shown in the screen state. */
    public boolean accepts(Integer state) {
        return super.hasId(state);
    }

    @Override
    public boolean hasId(int state) {
        return accepts(state);
    }

    public float getOffsetX() {
        return 0f;
    }

    public float getOffsetY() {
        return 0f;
    }

    public float getOffsetZ() {
        return 0f;
    }

    /**
     * Runs each time the screen shows the item, with the state entered and the one left.
     */
    public void handleEvent(int state, int previousState, KiwanoScreen stage) {
    }

    @Override
    public void show(MenuScene scene, int state, int previousState) {
        super.show(scene, state, previousState);
        handleEvent(state, previousState, stage);
    }

    /** Replaces the listeners with this one. */
    public void setListener(ItemListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void addListener(ItemListener listener) {
        listeners.add(listener);
    }

    public void setOpacity(float opacity) {
        setAlpha(opacity);
    }

    void touch() {
        for (int i = 0; i < listeners.size; i++) {
            listeners.get(i).onTouched(this);
        }
    }
}
