/*
 * An Effect that, on each show, sets a label to the localized puzzle-number text, one space, and
 * then the number that ChapterProgress returns for the game's current book and level.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import net.midalor.grandpatable.model.progress.ChapterProgress;

class PuzzleNumberLabelUpdater implements Effect {
    
    final GameMenus owner;

    private final Strings localizer;
    private final TextLabel label;

    PuzzleNumberLabelUpdater(GameMenus owner, Strings localizer, TextLabel label) {
        this.owner = owner;
        this.localizer = localizer;
        this.label = label;
    }

    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // Book and level are read from owner.game at show time, so the label follows the current
        // puzzle. The returned string is appended unchanged; a number string "7" gives the text, a
        // space, then "7".
        String number = ChapterProgress.getInstance().getPuzzleNumber(owner.game.getBook(),
                owner.game.getLevel());
        label.setText(localizer.get("puzzle_nmb") + " " + number);
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
    }
}
