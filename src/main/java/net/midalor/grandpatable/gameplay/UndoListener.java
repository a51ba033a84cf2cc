/*
 * On click, undoes a move in the game's puzzle state and then switches the screen to state 110,
 * not the 109 that redo uses.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class UndoListener implements ClickHandler {

    final GameMenus owner;

    UndoListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.game.getPuzzleState().undo();
        owner.screen.setScreen(110);
    }
}
