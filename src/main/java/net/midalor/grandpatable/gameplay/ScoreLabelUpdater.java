package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

class ScoreLabelUpdater implements Effect {
    
    final GameMenus owner;
    private final TextLabel label;

    ScoreLabelUpdater(GameMenus owner, TextLabel label) {
        this.owner = owner;
        this.label = label;
    }
    
    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int magicValue, int stateBefore) {
        // Shows the coins held as plain digits, refreshed on each enter. Exit leaves the label
        // unchanged.
        label.setText(String.valueOf(owner.game.getPuzzleState().getCoins()));
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int magicValue, int stateBefore) {
    }
}
