/*
 * Factories for the two text-refresh effects: a plain key lookup, or a lookup whose result passes
 * through a TextTransformer before reaching the label.
 */
package net.midalor.grandpatable.shop.ui;

import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

public class TextBinders {

    public static Effect createTextBinder(final TextLabel label, final String key) {
        return new StaticTextBinder(label, key);
    }

    public static Effect createTransformingBinder(final TextLabel label, final String key, final TextTransformer transformer) {
        return new TransformedTextBinder(key, transformer, label);
    }
}
