package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import net.midalor.grandpatable.ads.AdManager;

class ScoreLabelUpdater implements Effect {
    
    final GameMenus owner;
    private final TextLabel label;

    ScoreLabelUpdater(GameMenus owner, TextLabel label) {
        this.owner = owner;
        this.label = label;
    }
    
    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int magicValue, int stateBefore) {
        // Shows the AdManager score as plain digits, refreshed on each enter. Exit leaves the
        // label unchanged.
        label.setText(String.valueOf(AdManager.getScore()));
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int magicValue, int stateBefore) {
    }
}
