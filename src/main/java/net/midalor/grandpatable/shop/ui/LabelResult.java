/*
 * Holds the two objects LabelBuilder.build() creates as public fields: the attached widget (node)
 * and the text label it wraps.
 */
package net.midalor.grandpatable.shop.ui;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

public class LabelResult {

    public TextLabel label;
    public ClickableWidget node;

    LabelResult(ClickableWidget node, TextLabel label) {
        this.label = label;
        this.node = node;
    }
}
