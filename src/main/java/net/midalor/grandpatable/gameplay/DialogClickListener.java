package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * The transparent backdrop of the solution playback (109/110): it takes the taps on it, which do
 * nothing while the solution plays.
 */
class DialogClickListener implements ClickHandler {
    final GameMenus owner;

    DialogClickListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
    }
}
