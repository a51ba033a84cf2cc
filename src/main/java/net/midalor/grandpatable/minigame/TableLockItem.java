package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

class TableLockItem extends InteractiveItem {
    TableLockItem(KiwanoScreen stage, MutableVector position, float size, float length, String id, Integer... ids) {
        super(stage, position, size, length, id, ids);
    }

    /**
     * Only 7 and 405 change the accepted id; any other state leaves it as it was.
     */
    @Override
    public void handleEvent(final int state, int previousState, final KiwanoScreen stage) {
        super.handleEvent(state, previousState, stage);
        if (state == 7)
            setSingleId(7);
        else if (state == 405) {
            setSingleId(405);
        }
    }
}
