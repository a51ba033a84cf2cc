package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

/**
 * Wall item with a depth fixed at 1.
 */
class WallItem extends InteractiveItem {
    WallItem(KiwanoScreen stage, MutableVector _position, float size, float length, String id, Integer... _ids) {
        super(stage, _position, size, length, id, _ids);
    }

    @Override
    public float getDepth() {
        return 1f;
    }
}
