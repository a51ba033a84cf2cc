/*
 * An Effect that ties its widget's visibility to the registry's touch handler: showing freezes it,
 * and only certain hides release it.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

import net.midalor.grandpatable.GameRegistry;

class MusicToggleListener implements Effect {

    final GameMenus owner;

    MusicToggleListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // Runs on every show, whatever the state or previousState.
        GameRegistry.getInstance().getTouchHandler().freeze();
    }

    /**
     * Board touches are frozen on every show but thawed only when the hide enters state 100.
     */
    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        if (state == 100) {
            GameRegistry.getInstance().getTouchHandler().unfreeze();
        }
    }
}
