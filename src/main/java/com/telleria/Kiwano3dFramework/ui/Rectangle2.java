package com.telleria.Kiwano3dFramework.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Base of every widget: position, size, depth, scale and rotation (tweened through BoundsAccessor),
 * a colour with alpha, visibility, an enabled flag and click handlers. Subclasses copy these values
 * to what they draw in layout() and paint().
 */
public class Rectangle2 {

    protected float x;
    protected float y;
    protected float width;
    protected float height;
    protected float depth;
    protected float scaleX = 1;
    protected float scaleY = 1;
    protected float rotation;
    protected final Color color = new Color(Color.WHITE);
    /** Colour of the widget that holds this one; it multiplies color when drawn. */
    protected final Color tint = new Color(Color.WHITE);
    protected boolean visible = true;
    protected boolean enabled = true;
    private final Array<ClickHandler> clickHandlers = new Array<ClickHandler>();

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getDepth() {
        return depth;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return color.a;
    }

    public void setX(float x) {
        this.x = x;
        layout();
    }

    public void setY(float y) {
        this.y = y;
        layout();
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        layout();
    }

    public void setWidth(float width) {
        this.width = width;
        layout();
    }

    public void setHeight(float height) {
        this.height = height;
        layout();
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        layout();
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
        layout();
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        layout();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        layout();
    }

    public void setRed(float red) {
        color.r = red;
        paint();
    }

    public void setGreen(float green) {
        color.g = green;
        paint();
    }

    public void setBlue(float blue) {
        color.b = blue;
        paint();
    }

    public void setAlpha(float alpha) {
        color.a = alpha;
        paint();
    }

    public void setTint(Color tint) {
        this.tint.set(tint);
        paint();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        paint();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A disabled rectangle ignores clicks. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Adds a handler: every handler added runs on each click. */
    public void setClickHandler(ClickHandler handler) {
        clickHandlers.add(handler);
    }

    /**
     * Runs the click handlers with a click at (x, y) in stage coordinates.
     * @return false when this is disabled or has no handler.
     */
    public boolean click(float x, float y) {
        if (!enabled || clickHandlers.size == 0) {
            return false;
        }
        for (int i = 0; i < clickHandlers.size; i++) {
            clickHandlers.get(i).onClick(this, x, y);
        }
        return true;
    }

    public boolean contains(float px, float py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    /** The scene2d actor that draws this rectangle, or null. */
    public Actor getActor() {
        return null;
    }

    /** Called after the position, size, scale or rotation changed. */
    protected void layout() {
    }

    /** Called after the colour, tint or visibility changed. */
    protected void paint() {
    }
}
