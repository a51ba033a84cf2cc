package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

class TableCoverItem extends InteractiveItem {
    TableCoverItem(KiwanoScreen stage, MutableVector _position, float size, float length, String id, Integer... _ids) {
        super(stage, _position, size, length, id, _ids);
    }

    @Override
    public boolean accepts(Integer sprite) {
        return sprite.intValue() != 406 && sprite.intValue() != 407;
    }
}
