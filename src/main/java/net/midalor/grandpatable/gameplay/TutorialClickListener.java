package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * The ok button of the first tutorial page (105): turns to the second page (106).
 */
class TutorialClickListener implements ClickHandler {
    final GameMenus owner;

    TutorialClickListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        owner.screen.setScreen(106);
    }
}
