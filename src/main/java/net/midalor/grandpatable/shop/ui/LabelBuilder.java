/*
 * Collects the settings for one text label through chained setters, and build() turns them into a
 * TextLabel wrapped in a ClickableWidget attached to the parent container. build() resolves the
 * text key through the registry's resources for the first content, sizes the widget to the
 * measured text, and adds effects: the given listener first, then a binder that refreshes the text
 * on each show. The widget starts disabled and hidden. The returned LabelResult hands callers both
 * the widget and the label.
 */
package net.midalor.grandpatable.shop.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.telleria.Kiwano3dFramework.ui.WidgetContainer;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.assets.GameAssets;

/**
 * Fluent builder for one label widget. Defaults: unit scales, no centering, binding on, no
 * listener, and null tags unless setLayers is called.
 */
public class LabelBuilder {

    boolean centered;
    float wrapWidth;
    WidgetContainer parent;
    private BitmapFont font;
    boolean bindText;
    Effect listener;
    TextTransformer textTransformer;
    /**
     * Boxed copy of the layer tags, handed unchanged to the ClickableWidget constructor in
     * build().
     */
    private Integer[] tags;
    private float scaleX;
    private float scaleY;
    private float scaleZ;
    private float offsetX;
    private float offsetY;
    private float fontScale;
    private String text;
    private float red = 1.0f;
    private float green = 1.0f;
    private float blue = 1.0f;

    public LabelBuilder(WidgetContainer parent) {
        this.parent = parent;
        scaleX = 1.0f;
        scaleY = 1.0f;
        scaleZ = 1.0f;
        fontScale = 1.0f;
        offsetX = 0.0f;
        offsetY = 0.0f;
        wrapWidth = 0;
        text = "";
        centered = false;
        bindText = true;
        listener = null;
        textTransformer = null;
        tags = null;
        font = GameAssets.getInstance().getMainFont();
    }

    public LabelBuilder setScale(float fontScale) {
        this.fontScale = fontScale;
        return this;
    }

    /**
     * Axis scales of the label, separate from the font scale that the one-argument overload sets.
     */
    public LabelBuilder setScale(float x, float y, float z) {
        this.scaleX = x;
        this.scaleY = y;
        this.scaleZ = z;
        return this;
    }

    /**
     * Boxes each int into a new Integer array because the widget constructor takes Integer[];
     * calling it with no arguments gives an empty array, not null.
     */
    public LabelBuilder setLayers(int ... tags) {
        this.tags = new Integer[tags.length];
        for (int i = 0; i < tags.length; ++i) {
            this.tags[i] = tags[i];
        }
        return this;
    }

    public LabelBuilder setPosition(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    /**
     * The wrap width only takes effect in build() when centered is true; with centered false it is
     * stored but not applied.
     */
    public LabelBuilder setWrap(boolean centered, float wrapWidth)  {
        this.centered = centered;
        this.wrapWidth = wrapWidth;
        return this;
    }

    /** Turns the centred wrap on or off, keeping the wrap width. */
    public LabelBuilder setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    /** Tint of the built widget, which its label takes. */
    public LabelBuilder setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        return this;
    }

    /**
     * The key is resolved in build() for the first text and kept so the binder can resolve it
     * again on each show.
     */
    public LabelBuilder setText(String key) {
        this.text = key;
        return this;
    }

    /**
     * Only one listener is kept; a later call replaces an earlier one.
     */
    public LabelBuilder setEffect(Effect listener) {
        this.listener = listener;
        return this;
    }

    public LabelBuilder setBindText(boolean bindText) {
        this.bindText = bindText;
        return this;
    }

    /**
     * Used only when bindText is true; null picks the plain binder instead of the transforming
     * one.
     */
    public LabelBuilder setTransformer(TextTransformer textTransformer) {
        this.textTransformer = textTransformer;
        return this;
    }

    public LabelResult build() {

        String displayName = GameRegistry.getInstance().getResources().get(text);
        TextLabel label = new TextLabel(displayName, font);
        // Without centering no wrap width is set, so the label keeps whatever wrapping TextLabel
        // has by default.
        if (centered) {
            label.setWrapWidth(wrapWidth, Align.center);
        }
        label.setScaleX(scaleX);
        label.setScaleY(scaleY);
        label.setScaleZ(scaleZ);

        label.setFontScale(fontScale);

        // tags is still null here when setLayers was never called.
        ClickableWidget wnd = new ClickableWidget(label, tags);
        GlyphLayout bounds = label.getTextBounds();
        // Width and height come from the text measured after the axis and font scales are set; the
        // position is the raw offset.
        wnd.setBounds(offsetX, offsetY, bounds.width, bounds.height);
        wnd.setRed(red);
        wnd.setGreen(green);
        wnd.setBlue(blue);

        if (listener != null) {
            wnd.setEffect(listener);
        }

        // Runs after the listener is set, so the binder is the second effect passed to setEffect.
        if (bindText) {
            if (textTransformer == null) {
                wnd.setEffect(TextBinders.createTextBinder(label, text));
            } else {
                wnd.setEffect(TextBinders.createTransformingBinder(label, text, textTransformer));
            }
        }

        // Built disabled and hidden; nothing in this builder turns it back on.
        wnd.setEnabled(false);
        wnd.setVisible(false);
        parent.attachSprites(wnd);

        return new LabelResult(wnd, label);
    }
}
