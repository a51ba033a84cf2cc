package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

import net.midalor.grandpatable.model.levels.LevelCatalog;
import net.midalor.grandpatable.model.progress.ChapterProgress;

/**
 * Shows a widget of the reward screen's bonus button (the button, its label, its arrows) with the
 * wrapped style only when the chapter's bonus puzzle is open: every other puzzle of the chapter
 * solved, and its tap opens it: not on the chapter's last two puzzles, which the game screen's next
 * load takes as the end of the chapter. The puzzle just finished counts by its stars, which are
 * saved after the window shows. Otherwise the widget stays transparent and takes no clicks.
 */
class ActionWrapper implements Effect {
    final GameMenus owner;
    private final Effect style;

    ActionWrapper(GameMenus owner, Effect style) {
        this.owner = owner;
        this.style = style;
    }

    @Override
    public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
        if (isBonusOpen()) {
            style.onShow(scene, widget, state, previousState);
        } else {
            widget.setAlpha(0);
            widget.setEnabled(false);
        }
    }

    @Override
    public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
        style.onHide(scene, widget, state, previousState);
    }

    private boolean isBonusOpen() {
        int book = owner.game.getBook();
        int level = owner.game.getLevel();
        int bonus = LevelCatalog.getInstance().bonusLevel(book, level);
        ChapterProgress progress = ChapterProgress.getInstance();
        for (int i = 0; i < progress.getPuzzleCount(book); i++) {
            boolean solved = i == level ? owner.game.getResult().getStars() > 0 : progress.isSolved(book, i);
            if (i != bonus && !solved) {
                return false;
            }
        }
        return bonus >= 0 && bonus != level && level < progress.getPuzzleCount(book) - 2;
    }
}
