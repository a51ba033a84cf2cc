package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

import net.midalor.grandpatable.GameEvent;
import net.midalor.grandpatable.GameRegistry;

/**
 * The reward screen's play button: asks the game screen for the next level (LOAD_NEXT_LVL without
 * the bonus bundle that LoadNextLevelListener sends).
 */
class SolutionPlayListener implements ClickHandler {
    final GameMenus owner;

    SolutionPlayListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        GameRegistry.getInstance().getSceneState().setEvent(GameEvent.LOAD_NEXT_LVL);
    }
}
