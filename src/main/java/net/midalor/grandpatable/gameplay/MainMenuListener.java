/*
 * Handles any click by moving the owning screen to state 100, the same state HomeListener sets,
 * without using the click position.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class MainMenuListener implements ClickHandler {
    
    final GameMenus owner;

    MainMenuListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.screen.setScreen(100);
    }
}
