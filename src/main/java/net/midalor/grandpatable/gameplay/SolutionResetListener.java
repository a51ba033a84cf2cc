package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

import net.midalor.grandpatable.GameEvent;
import net.midalor.grandpatable.GameRegistry;

/**
 * The reward screen's replay button: asks the game screen to play the level again (RESET_LVL).
 */
class SolutionResetListener implements ClickHandler {
    final GameMenus owner;

    SolutionResetListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        GameRegistry.getInstance().getSceneState().setEvent(GameEvent.RESET_LVL);
    }
}
