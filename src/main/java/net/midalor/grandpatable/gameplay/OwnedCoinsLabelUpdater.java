/*
 * An Effect that rewrites a label each time its widget is shown. The new text is the localized
 * owned-coins text followed by the coin total from the game's puzzle state. Hiding does nothing.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import net.midalor.grandpatable.model.progress.state.PuzzleState;

class OwnedCoinsLabelUpdater implements Effect {

    final GameMenus owner;

    private final Strings localizer;
    private final TextLabel label;

    OwnedCoinsLabelUpdater(GameMenus owner, Strings localizer, TextLabel label) {
        this.owner = owner;
        this.localizer = localizer;
        this.label = label;
    }

    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        PuzzleState puzzleState = owner.game.getPuzzleState();
        // String concatenation joins the localized text and the int with no separator. With 25
        // coins, "25" follows the text directly, so any spacing must come from the localized
        // string.
        label.setText(localizer.get("owned_coins") + puzzleState.getCoins());
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
    }
    
}
