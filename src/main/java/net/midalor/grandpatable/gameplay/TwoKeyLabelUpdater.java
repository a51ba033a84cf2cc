/*
 * An Effect that, on each show, sets a label to two localized strings joined by one space. Both
 * strings are looked up by the keys given at construction.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import net.midalor.grandpatable.GameRegistry;

class TwoKeyLabelUpdater implements Effect {
    private final TextLabel label;
    private final String firstKey;
    private final String secondKey;

    TwoKeyLabelUpdater(TextLabel label, String firstKey, String secondKey) {
        this.label = label;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // Strings is fetched from the registry at every show rather than stored, so the current
        // resources are used. Keys whose texts are "A" and "B" give "A B".
        Strings strings = GameRegistry.getInstance().getResources();
        label.setText(strings.get(firstKey) + " " + strings.get(secondKey));
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
    }
}
