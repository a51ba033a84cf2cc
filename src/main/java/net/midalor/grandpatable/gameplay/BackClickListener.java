package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * The HUD's back button: takes back the last move of the puzzle.
 */
class BackClickListener implements ClickHandler {
    final GameMenus owner;

    BackClickListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.game.getPuzzleState().undo();
    }
}
