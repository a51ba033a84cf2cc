package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import net.midalor.grandpatable.GameRegistry;

/**
 * Book item whose accepted id follows the object id of each event it handles.
 */
class BookGameItem extends InteractiveItem {
    BookGameItem(KiwanoScreen stage, MutableVector _position, float size, float length, String id, Integer... _ids) {
        super(stage, _position, size, length, id, _ids);
    }

    @Override
    public float getOffsetY() {
        return 20f;
    }

    @Override
    public void handleEvent(final int objectId, int eventType, final KiwanoScreen stage) {
        // The base handling runs first. Then 410 makes the item accept the locked step, and 1
        // resets it and dismisses any open toast.
        super.handleEvent(objectId, eventType, stage);
        if (objectId == 410) {
            setSingleId(410);
        } else if (objectId == 1) {
            setSingleId(1);
            GameRegistry.getInstance().getToastManager().update();
        }
    }
}
