/*
 * Table cover whose accepts override rejects states 406 and 407 and allows every other state; for
 * example, 405 passes while 406 does not.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

class TableCoverItem extends InteractiveItem {
    TableCoverItem(KiwanoScreen stage, MutableVector position, float size, float length, String id, Integer... ids) {
        super(stage, position, size, length, id, ids);
    }

    @Override
    public boolean accepts(Integer state) {
        return state.intValue() != 406 && state.intValue() != 407;
    }
}
