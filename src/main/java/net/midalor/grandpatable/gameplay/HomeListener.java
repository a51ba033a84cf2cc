/*
 * Handles any click by moving the owning GameMenus' screen to state 100; the clicked rectangle and
 * the x and y coordinates are not read.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class HomeListener implements ClickHandler {
    final GameMenus owner;

    HomeListener(GameMenus owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        // This handler does nothing except call setScreen(100).
        owner.screen.setScreen(100);
    }
}
