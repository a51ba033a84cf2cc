package com.telleria.Kiwano3dFramework.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ItemFactory;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ScrollPanel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A panel of items on a screen: items built by the factory, paged by a drag, clicked through.
 */
public class ScrollPanelTest {

    private final Array<String> events = new Array<String>();

    @BeforeClass
    public static void setUpGdx() {
        Headless.init();
    }

    /** Items are 100x50 and record their index when clicked. */
    private final ItemFactory factory = new ItemFactory() {
        @Override
        public ActorWrapper createItem(final int index) {
            events.add("create " + index);
            ActorWrapper item = new ActorWrapper(new Actor());
            item.setBounds(0, 0, 100, 50);
            item.setClickHandler(new ClickHandler() {
                @Override
                public void onClick(Rectangle2 source, float x, float y) {
                    events.add("click " + index);
                }
            });
            return item;
        }
    };

    @Test
    public void dragPagesTheShownPanelAndClicksReachTheItemUnderThem() {
        KiwanoScreen screen = new KiwanoScreen() {
        };
        ScrollPanel panel = new ScrollPanel(null, 4, 640, 5, factory, 2, 1, 80, new Rectangle(0, 200, 1280, 600), true);
        panel.setSpacing(2f);
        panel.setEnabled(false);
        screen.attachScrollable(panel);
        screen.attachSprites(new ClickableWidget(panel, 4));
        screen.setScreen(4);
        // Page 0 holds items 0 and 1, centred on 640 and 200 apart: item 1 spans 690..790.
        screen.touchDown(700, 580, 0, 0);
        screen.touchUp(700, 580, 0, 0);

        screen.showPanel(panel);
        screen.touchDown(700, 580, 0, 0);
        screen.touchUp(700, 580, 0, 0);
        // A 300-unit drag left is three quarters of the 400-wide page: it settles on page 1.
        screen.touchDown(700, 580, 0, 0);
        screen.touchDragged(550, 580, 0);
        screen.touchDragged(400, 580, 0);
        screen.touchUp(400, 580, 0, 0);
        screen.render(1f);
        assertEquals(1, panel.getIndex());
        screen.touchDown(700, 580, 0, 0);
        screen.touchUp(700, 580, 0, 0);

        screen.resetPanels();
        screen.render(1f);
        assertEquals(0, panel.getIndex());
        assertEquals("[create 0, create 1, create 2, create 3, create 4, create 0, create 1, create 2, create 3, "
                + "create 4, click 1, click 3]", events.toString());
    }
}
