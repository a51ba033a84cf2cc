/*
 * On click, redoes a move in the game's puzzle state and only then switches the screen to state
 * 109.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class RedoListener implements ClickHandler {
    
    final GameMenus owner;

    RedoListener(GameMenus owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.game.getPuzzleState().redo();
        owner.screen.setScreen(109);
    }
}
