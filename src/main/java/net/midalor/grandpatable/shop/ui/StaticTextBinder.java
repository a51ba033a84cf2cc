/*
 * An Effect that, whenever its widget shows, looks up the stored key in the registry's localized
 * resources and sets the result on the label; hiding does nothing.
 */
package net.midalor.grandpatable.shop.ui;

import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import net.midalor.grandpatable.GameRegistry;

class StaticTextBinder implements Effect {

    private final TextLabel label;
    private final String key;

    StaticTextBinder(TextLabel label, String key) {
        this.label = label;
        this.key = key;
    }

    @Override
    public void onShow(MenuScene evt, ClickableWidget widget, int x, int y) {
        Strings res = GameRegistry.getInstance().getResources();
        label.setText(res.get(key));
    }

    @Override
    public void onHide(MenuScene evt, ClickableWidget widget, int x, int y) {}
}
