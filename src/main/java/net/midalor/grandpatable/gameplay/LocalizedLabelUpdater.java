/*
 * An Effect that rewrites a text label with the localized title of the game's current chapter each
 * time its widget is shown. Hiding leaves the label unchanged.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import net.midalor.grandpatable.model.progress.ChapterProgress;

class LocalizedLabelUpdater implements Effect {

    final GameMenus owner;
    private final TextLabel label;
    private final Strings localizer;

    LocalizedLabelUpdater(GameMenus owner, TextLabel label, Strings localizer) {
        this.owner = owner;
        this.label = label;
        this.localizer = localizer;
    }

    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // The title key comes from ChapterProgress for owner.game's book, read at show time, so a
        // change of book appears on the next show. The key is then resolved through the stored
        // Strings.
        String titleKey = ChapterProgress.getInstance().getTitleKey(owner.game.getBook());
        label.setText(localizer.get(titleKey));
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
    }
}
