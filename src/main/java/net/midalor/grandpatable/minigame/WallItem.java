/*
 * Wall item that differs from InteractiveItem only by overriding getDepth to return a fixed 1.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

class WallItem extends InteractiveItem {
    WallItem(KiwanoScreen stage, MutableVector position, float size, float length, String id, Integer... ids) {
        super(stage, position, size, length, id, ids);
    }

    @Override
    public float getDepth() {
        return 1f;
    }
}
