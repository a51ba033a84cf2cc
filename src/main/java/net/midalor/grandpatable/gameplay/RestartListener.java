/*
 * On click, restarts the game's puzzle state first and only then switches the screen to state 100.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class RestartListener implements ClickHandler {
    final GameMenus owner;

    RestartListener(GameMenus owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.game.getPuzzleState().restart();
        owner.screen.setScreen(100);
    }
}
