package com.telleria.Kiwano3dFramework.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * A widget of a screen: it holds a content rectangle (an image, a text or a scroll panel), belongs
 * to the screen states given by its ids, and carries effects and click handlers. It starts hidden;
 * its bounds, scale, rotation, colour and visibility are passed on to the content.
 */
public class ClickableWidget extends Rectangle2 {

    private final Rectangle2 content;
    private final IntArray ids = new IntArray();
    private final Array<Effect> effects = new Array<Effect>();
    float baseX;
    float baseY;
    private float progress = 1;

    /**
     * A null ids array (a label built without tags) puts the widget in no state. The widget takes
     * the content's current bounds.
     */
    public ClickableWidget(Rectangle2 content, Integer... ids) {
        this.content = content;
        if (ids != null) {
            for (Integer id : ids) {
                this.ids.add(id);
            }
        }
        visible = false;
        setBounds(content.getX(), content.getY(), content.getWidth(), content.getHeight());
        paint();
    }

    public ClickableWidget(Rectangle2 content, Array<Integer> ids) {
        this(content, ids.toArray(Integer.class));
    }

    /** Also records x and y as the base position that effects move the widget back to. */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        baseX = x;
        baseY = y;
        super.setBounds(x, y, width, height);
    }

    public float getBaseX() {
        return baseX;
    }

    public boolean hasId(int state) {
        return ids.contains(state);
    }

    /** Adds an effect: every effect added runs on each show and hide. */
    public void setEffect(Effect effect) {
        effects.add(effect);
    }

    /** Whether the content's actor takes scene2d touches; clicks go through the widget either way. */
    public void setInteractive(boolean interactive) {
        Actor actor = getActor();
        if (actor != null) {
            actor.setTouchable(interactive ? Touchable.enabled : Touchable.disabled);
        }
    }

    /** Shows only this fraction of the widget's width, from the left (a progress bar). */
    public void setProgress(float fraction) {
        progress = fraction;
        layout();
    }

    /** Enables the widget, runs the effects' onShow, then makes it visible. */
    public void show(MenuScene scene, int state, int previousState) {
        setEnabled(true);
        for (int i = 0; i < effects.size; i++) {
            effects.get(i).onShow(scene, this, state, previousState);
        }
        setVisible(true);
    }

    /** Runs the effects' onHide, then hides and disables the widget. */
    public void hide(MenuScene scene, int state, int previousState) {
        for (int i = 0; i < effects.size; i++) {
            effects.get(i).onHide(scene, this, state, previousState);
        }
        setVisible(false);
        setEnabled(false);
    }

    /** Runs the widget's own handlers and the content's (a scroll panel clicks the item hit). */
    @Override
    public boolean click(float x, float y) {
        if (!enabled) {
            return false;
        }
        boolean handled = super.click(x, y);
        return content.click(x, y) || handled;
    }

    @Override
    public boolean contains(float px, float py) {
        return content.contains(px, py);
    }

    @Override
    public Actor getActor() {
        return content.getActor();
    }

    @Override
    protected void layout() {
        content.setBounds(x, y, width * progress, height);
        content.setScaleX(scaleX);
        content.setScaleY(scaleY);
        content.setRotation(rotation);
    }

    @Override
    protected void paint() {
        content.setTint(color);
        content.setVisible(visible);
    }
}
