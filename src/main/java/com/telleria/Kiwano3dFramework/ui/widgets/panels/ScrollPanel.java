package com.telleria.Kiwano3dFramework.ui.widgets.panels;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.ui.widgets.Scrollable;

/**
 * Pages of items from an ItemFactory, laid out in a grid of columns and rows inside an area and
 * scrolled sideways a page at a time. The page index moves with drags (while the panel is enabled)
 * or with setIndex, and update eases the items there. A click on the enabled panel goes to the
 * item under it.
 */
public class ScrollPanel extends Rectangle2 implements Scrollable {

    private final Group group = new Group();
    private final Array<ActorWrapper> items = new Array<ActorWrapper>();
    private final ItemFactory factory;
    private final int itemCount;
    private final int columns;
    private final int rows;
    private final float centerX;
    private final float rowHeight;
    private final boolean paged;
    /** Distance between column centres, in item widths. */
    private float spacing = 1.5f;
    private float position;
    private float target;

    /**
     * The columns are centred on centerX and the rows stack up from the area's bottom, rowHeight
     * apart. With paged set, a released drag settles on the nearest page. tweens and layerId are
     * not read: the widget holding the panel carries the layer, and update does the easing.
     */
    public ScrollPanel(TweenManager tweens, int layerId, float centerX, int itemCount, ItemFactory factory,
            int columns, int visibleRows, float rowHeight, Rectangle area, boolean paged) {
        this.centerX = centerX;
        this.itemCount = itemCount;
        this.factory = factory;
        this.columns = columns;
        this.rows = visibleRows;
        this.rowHeight = rowHeight;
        this.paged = paged;
        setBounds(area.x, area.y, area.width, area.height);
        refresh();
    }

    /** Builds every item again from the factory. */
    public void refresh() {
        group.clearChildren();
        items.clear();
        for (int i = 0; i < itemCount; i++) {
            ActorWrapper item = factory.createItem(i);
            items.add(item);
            group.addActor(item.getActor());
        }
        layout();
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        layout();
    }

    public int getIndex() {
        return Math.round(target);
    }

    @Override
    public void setIndex(int index) {
        target = MathUtils.clamp(index, 0, getPageCount() - 1);
    }

    @Override
    public void update(float delta) {
        position += (target - position) * Math.min(1f, delta * 8f);
        layout();
    }

    @Override
    public boolean scroll(float dx) {
        if (!enabled) {
            return false;
        }
        position = MathUtils.clamp(position - dx / getPageWidth(), 0, getPageCount() - 1);
        target = position;
        layout();
        return true;
    }

    @Override
    public void release() {
        if (paged) {
            setIndex(Math.round(position));
        }
    }

    @Override
    public boolean click(float x, float y) {
        if (!enabled) {
            return false;
        }
        for (int i = items.size - 1; i >= 0; i--) {
            ActorWrapper item = items.get(i);
            if (item.contains(x, y)) {
                return item.click(x, y);
            }
        }
        return false;
    }

    @Override
    public Actor getActor() {
        return group;
    }

    @Override
    protected void layout() {
        int perPage = columns * rows;
        for (int i = 0; i < items.size; i++) {
            ActorWrapper item = items.get(i);
            int page = i / perPage;
            int column = i % perPage % columns;
            int row = i % perPage / columns;
            float centre = centerX + (column - (columns - 1) / 2f) * item.getWidth() * spacing
                    + (page - position) * getPageWidth();
            item.setPosition(centre - item.getWidth() / 2, y + (rows - 1 - row) * rowHeight);
        }
    }

    /** The colour stays the items' own: a see-through widget over the panel leaves it drawn. */
    @Override
    protected void paint() {
        group.setVisible(visible);
    }

    private int getPageCount() {
        return Math.max(1, (itemCount + columns * rows - 1) / (columns * rows));
    }

    private float getPageWidth() {
        return (items.size > 0 ? items.first().getWidth() : width / columns) * spacing * columns;
    }
}
