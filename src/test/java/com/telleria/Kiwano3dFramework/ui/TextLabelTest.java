/*
 * Sets a TextLabel's font scale and wrap width and checks the size its GlyphLayout reports after
 * each change. It then wraps the label in a ClickableWidget and checks the hit area: x is the
 * centre of the text and y is the top edge, with the area running downward.
 */
package com.telleria.Kiwano3dFramework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import org.junit.Test;

/**
 * Text measure after font scale and wrapping, and where a centred label is anchored.
 */
public class TextLabelTest {

    @Test
    public void measuresScaledWrappedTextAndAnchorsCentredTextOnX() {
        TextLabel label = new TextLabel("Tap a box to slide it along the row", Headless.font());
        // The same GlyphLayout is read again after every setter, so the asserts expect the label
        // to update this object in place.
        GlyphLayout bounds = label.getTextBounds();
        float width = bounds.width;
        float lineHeight = bounds.height;

        label.setFontScale(2f);
        assertEquals(2 * width, bounds.width, 1f);
        label.setFontScale(1f);
        // The scale goes back to 1 first, so the wrap width is half of the single-line width
        // measured at scale 1.
        label.setWrapWidth(width / 2, Align.center);
        assertTrue(bounds.width <= width / 2);
        assertTrue(bounds.height > 2 * lineHeight);

        ClickableWidget widget = new ClickableWidget(label, 1);
        widget.setBounds(600, 400, bounds.width, bounds.height);
        // With the box at 600 by 400, x = 600 - w/2 + 1 at y 399 hits, x = 600 + w/2 + 1 misses,
        // and y 401 is above the top.
        assertTrue(widget.contains(600 - bounds.width / 2 + 1, 399));
        assertFalse(widget.contains(600 + bounds.width / 2 + 1, 399));
        assertFalse(widget.contains(600, 401));
    }
}
