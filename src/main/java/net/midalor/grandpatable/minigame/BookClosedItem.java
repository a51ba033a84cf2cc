/*
 * Closed-book item on the table that differs from InteractiveItem only in its fixed offsets of
 * -75, -80 and 2 returned by getOffsetX, getOffsetY and getOffsetZ.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

class BookClosedItem extends InteractiveItem {
    BookClosedItem(KiwanoScreen stage, MutableVector position, float size, float length, String id, Integer... ids) {
        super(stage, position, size, length, id, ids);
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
