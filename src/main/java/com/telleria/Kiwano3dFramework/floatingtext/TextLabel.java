/*
 * Builds one caption: a wrapped, scaled text actor and a background Image sized from the text's
 * bounds. The setters place the text at the given point and keep the background centred on it
 * horizontally.
 */
package com.telleria.Kiwano3dFramework.floatingtext;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class TextLabel {

    final ScrollingTextLayer owner;
    com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel text;
    Image image;

    TextLabel(ScrollingTextLayer owner, String text) {
        this.owner = owner;
        this.text = new com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel(text, owner.font);
        // The wrap width is proportional to the font scale, for example 300 at scale 0.5.
        this.text.setWrapWidth(600 * owner.scale, Align.center);
        this.text.setFontScale(owner.scale);
        GlyphLayout bounds = this.text.getTextBounds();
        this.text.setBounds(0, 0, bounds.width, bounds.height);

        image = new Image(new TextureRegion(owner.labelRegion));
        // 75 of horizontal padding, split 37.5 per side by setCenterX; the vertical padding of 27
        // grows with scale.
        image.setWidth(bounds.width + 75);
        image.setHeight(bounds.height + (owner.scale * 27));
    }

    public void setCenterX(float x) {
        GlyphLayout bounds = text.getTextBounds();
        // Background centre: x - 37.5 - w/2 + (w + 75)/2 = x.
        image.setX(x - 37.5f - bounds.width / 2);
        text.setX(x);
    }

    public void setCenterY(float y) {
        GlyphLayout bounds = text.getTextBounds();
        // For example, at scale 1 with height 40 and y 100, the bottom is 93.5 and the height 67,
        // so the centre is at 127, which is y + 27.
        image.setY(13.5f + y - bounds.height / 2);
        text.setY(y);
    }

    public Image getImage() {
        return image;
    }

    public com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel getText() {
        return text;
    }
}
