/*
 * Playable book item, added once the book is found, whose accepted state follows the screen state.
 * On 410 it accepts only 410; on 1 it accepts only 1 and refreshes the toast manager; any other
 * state keeps the previous accepted id.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import net.midalor.grandpatable.GameRegistry;

/**
 * Book item whose accepted id follows the state it is shown in.
 */
class BookGameItem extends InteractiveItem {
    BookGameItem(KiwanoScreen stage, MutableVector position, float size, float length, String id, Integer... ids) {
        super(stage, position, size, length, id, ids);
    }

    @Override
    public float getOffsetY() {
        return 20f;
    }

    @Override
    public void handleEvent(final int state, int previousState, final KiwanoScreen stage) {
        // The base handler runs first, and the accepted id is replaced only after it returns.
        super.handleEvent(state, previousState, stage);
        if (state == 410) {
            setSingleId(410);
        } else if (state == 1) {
            setSingleId(1);
            GameRegistry.getInstance().getToastManager().update();
        }
    }
}
