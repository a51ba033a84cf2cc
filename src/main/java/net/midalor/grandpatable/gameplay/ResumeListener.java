/*
 * On click, asks the owning menus' screen to show its main menu, ignoring the click rectangle and
 * coordinates.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class ResumeListener implements ClickHandler {
    final GameMenus owner;

    ResumeListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.screen.showMainMenu();
    }
}
