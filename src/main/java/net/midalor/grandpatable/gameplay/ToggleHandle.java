package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

import net.midalor.grandpatable.model.progress.ChapterProgress;

/**
 * The reward text (shownOnReward true) and the coin icon in its place (false) on the reward
 * screen: the text shows when the puzzle just finished earned coins, more stars than its saved
 * best (saved after the window shows), and the icon when it earned none. The other stays
 * transparent.
 */
class ToggleHandle implements Effect {
    final GameMenus owner;
    private final boolean shownOnReward;

    ToggleHandle(GameMenus owner, boolean shownOnReward) {
        this.owner = owner;
        this.shownOnReward = shownOnReward;
    }

    @Override
    public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
        int best = ChapterProgress.getInstance().getStarCount(owner.game.getBook(), owner.game.getLevel());
        boolean rewarded = owner.game.getResult().getStars() > best;
        widget.setAlpha(rewarded == shownOnReward ? 1 : 0);
    }

    @Override
    public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
    }
}
