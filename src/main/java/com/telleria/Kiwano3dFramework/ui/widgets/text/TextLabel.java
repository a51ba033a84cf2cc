package com.telleria.Kiwano3dFramework.ui.widgets.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * A text widget. x is where the text is anchored by its alignment (its left edge, centre or right
 * edge) and y is the top of the text. The text wraps at the wrap width when one is set. Scale is
 * kept for tweens but does not resize the text; the font scale does.
 */
public class TextLabel extends Rectangle2 {

    private final BitmapFont font;
    private final BitmapFontCache cache;
    private final GlyphLayout bounds = new GlyphLayout();
    private final Color drawColor = new Color();
    private final Actor actor = new Actor() {
        @Override
        public void draw(Batch batch, float parentAlpha) {
            cache.tint(drawColor.set(getColor()).mul(1, 1, 1, parentAlpha));
            // The cached glyphs lie in the wrap box, which starts wrapWidth * anchor left of x.
            cache.setPosition(getX() + (bounds.width - wrapWidth) * anchor(), getY() + getHeight());
            cache.draw(batch);
        }
    };
    private String text;
    private float fontScale = 1;
    private float wrapWidth;
    private float lineSpacing = 1;
    private float scaleZ = 1;
    private int align = Align.left;

    public TextLabel(String text, BitmapFont font) {
        this.font = font;
        this.cache = font.newFontCache();
        this.text = text;
        measure();
    }

    public void setText(String text) {
        this.text = text;
        measure();
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
        measure();
    }

    /**
     * Wraps the text at width (0 for no wrapping) and aligns its lines with align, one of
     * com.badlogic.gdx.utils.Align's left, center and right.
     */
    public void setWrapWidth(float width, int align) {
        this.wrapWidth = width;
        this.align = align;
        measure();
    }

    public void setCentered(boolean centered) {
        this.align = centered ? Align.center : Align.left;
        measure();
    }

    /** Multiplies the distance between lines. */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        measure();
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    /** Size of the text as drawn, after font scale and wrapping. */
    public GlyphLayout getTextBounds() {
        return bounds;
    }

    @Override
    public Actor getActor() {
        return actor;
    }

    @Override
    public boolean contains(float px, float py) {
        return px >= actor.getX() && py >= actor.getY()
                && px < actor.getX() + actor.getWidth() && py < actor.getY() + actor.getHeight();
    }

    @Override
    protected void layout() {
        actor.setBounds(x - bounds.width * anchor(), y - bounds.height, bounds.width, bounds.height);
    }

    @Override
    protected void paint() {
        actor.setColor(color.r * tint.r, color.g * tint.g, color.b * tint.b, color.a * tint.a);
        actor.setVisible(visible);
    }

    private float anchor() {
        if ((align & Align.right) != 0) {
            return 1;
        }
        return (align & Align.left) != 0 ? 0 : 0.5f;
    }

    /** Lays the text out with the font scaled for this label only, and caches its glyphs. */
    private void measure() {
        BitmapFontData data = font.getData();
        float oldScaleX = data.scaleX;
        float oldScaleY = data.scaleY;
        data.setScale(fontScale);
        float down = data.down;
        data.down *= lineSpacing;
        bounds.setText(font, text, 0, text.length(), Color.WHITE, wrapWidth, align, wrapWidth > 0, null);
        cache.setText(bounds, 0, 0);
        data.down = down;
        data.setScale(oldScaleX, oldScaleY);
        layout();
    }
}
