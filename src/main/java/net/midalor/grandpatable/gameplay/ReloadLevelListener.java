/*
 * On click, sets the screen to the state it reports as current, so that state is entered again
 * rather than a fixed one.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class ReloadLevelListener implements ClickHandler {

    final GameMenus owner;

    ReloadLevelListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.screen.setScreen(owner.screen.getState());
    }
}
