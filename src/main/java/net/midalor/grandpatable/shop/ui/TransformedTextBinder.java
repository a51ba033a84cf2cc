/*
 * An Effect that on each show resolves its key through the registry's resources, passes the string
 * through the transformer, and sets the output on the label; hiding does nothing.
 */
package net.midalor.grandpatable.shop.ui;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import net.midalor.grandpatable.GameRegistry;

class TransformedTextBinder implements Effect {

    private final String key;
    private final TextTransformer transformer;
    private final TextLabel label;

    TransformedTextBinder(String key, TextTransformer textTransformer, TextLabel label) {
        this.key = key;
        this.transformer = textTransformer;
        this.label = label;
    }

    @Override
    public void onShow(MenuScene evt, ClickableWidget widget, int x, int y) {
        String msg = GameRegistry.getInstance().getResources().get(key);
        // The transformer receives the resolved text, not the key; e.g. the diamond counter
        // replaces "%1" in it with the current balance.
        msg = transformer.transform(msg);
        label.setText(msg);
    }

    @Override
    public void onHide(MenuScene evt, ClickableWidget widget, int x, int y) {}

}
