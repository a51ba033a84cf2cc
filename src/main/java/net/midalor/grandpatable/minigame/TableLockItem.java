package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

class TableLockItem extends InteractiveItem {
    TableLockItem(KiwanoScreen stage, MutableVector _position, float size, float length, String id, Integer... _ids) {
        super(stage, _position, size, length, id, _ids);
    }

    /**
     * Only 7 and 405 change the accepted id; any other object id leaves it as it was.
     */
    @Override
    public void handleEvent(final int objectId, int eventType, final KiwanoScreen stage) {
        super.handleEvent(objectId, eventType, stage);
        if (objectId == 7)
            setSingleId(7);
        else if (objectId == 405) {
            setSingleId(405);
        }
    }
}
