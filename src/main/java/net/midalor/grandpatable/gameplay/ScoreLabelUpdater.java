package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import net.midalor.grandpatable.model.progress.ChapterProgress;

class ScoreLabelUpdater implements Effect {
    
    final GameMenus owner;
    private final TextLabel label;

    ScoreLabelUpdater(GameMenus owner, TextLabel label) {
        this.owner = owner;
        this.label = label;
    }
    
    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // Shows the coins held as plain digits, refreshed on each enter, with those the puzzle just
        // finished adds: its stars over their best, saved after the window shows. Exit leaves the
        // label unchanged.
        int best = ChapterProgress.getInstance().getStarCount(owner.game.getBook(), owner.game.getLevel());
        int earned = Math.max(0, owner.game.getResult().getStars() - best);
        label.setText(String.valueOf(owner.game.getPuzzleState().getCoins() + earned));
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
    }
}
