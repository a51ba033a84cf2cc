/*
 * On click, empties the primary undo history and then saves it, so it holds exactly one entry of 0
 * moves. Then the screen switches to state 100.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

import net.midalor.grandpatable.GameRegistry;

class StartGameListener implements ClickHandler {

    final GameMenus owner;

    StartGameListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        GameRegistry.getInstance().getUndoManager().clearPrimary();
        GameRegistry.getInstance().getUndoManager().savePrimary();
        owner.screen.setScreen(100);
    }
}
