package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * The HUD's pause button: opens the leave dialog (104), as the back key does in play.
 */
class PauseClickListener implements ClickHandler {
    final GameMenus owner;

    PauseClickListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.screen.setScreen(104);
    }
}
