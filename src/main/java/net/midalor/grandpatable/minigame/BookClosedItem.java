package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

/**
 * Closed book on the table, drawn with fixed offsets.
 */
class BookClosedItem extends InteractiveItem {
    BookClosedItem(KiwanoScreen stage, MutableVector _position, float size, float length, String id, Integer... _ids) {
        super(stage, _position, size, length, id, _ids);
    }

    @Override
    public float getOffsetX() {
        return -75f;
    }

    @Override
    public float getOffsetY() {
        return -80f;
    }

    @Override
    public float getOffsetZ() {
        return 2;
    }
}
