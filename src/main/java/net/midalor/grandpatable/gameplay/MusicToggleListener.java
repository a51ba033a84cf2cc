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
    public void onShow(MenuScene menuScene, ClickableWidget widget, int magicValue, int stateBefore) {
        GameRegistry.getInstance().getTouchHandler().freeze();
    }

    /**
     * Levels are activated on every enter but deactivated only when exit arrives with magic value
     * 100.
     */
    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int magicValue, int stateBefore) {
        if (magicValue == 100) {
            GameRegistry.getInstance().getTouchHandler().unfreeze();
        }
    }
}
