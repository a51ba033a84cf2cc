/*
 * Exercises KiwanoScreen on the headless setup. Widgets are attached with the states they belong
 * to, setScreen switches state and runs each widget's show or hide effects, taps go to the topmost
 * visible widget, and a toast layer is faded out by a touch. Each test records what happens as
 * strings in a shared list and compares the whole list.
 */
package com.telleria.Kiwano3dFramework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.KiwanoUtils.accessors.ActorAccessor;
import com.telleria.Kiwano3dFramework.accessors.BoundsAccessor;
import com.telleria.Kiwano3dFramework.floatingtext.ScrollingTextLayer;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.EffectBuilder;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screen's state switch (widgets shown and hidden with their effects), its click dispatch and
 * the toasts over it.
 */
public class KiwanoScreenTest {

    /**
     * An empty anonymous subclass gives a screen instance, and each test gets a new one along with
     * a fresh events list.
     */
    private final KiwanoScreen screen = new KiwanoScreen() {
    };
    private final Array<String> events = new Array<String>();

    @BeforeClass
    public static void setUpGdx() {
        Headless.init();
        // Registered so that tweens can drive widget bounds and actor alpha.
        Tween.registerAccessor(Rectangle2.class, new BoundsAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());
    }

    /**
     * Places a 200x100 widget at (x, 100) that shows only in the listed states and records its
     * name when clicked.
     */
    private ClickableWidget widget(float x, final String name, Integer... ids) {
        ClickableWidget widget = new ClickableWidget(new ActorWrapper(new Actor()), ids);
        widget.setBounds(x, 100, 200, 100);
        widget.setClickHandler(new ClickHandler() {
            @Override
            public void onClick(Rectangle2 source, float x, float y) {
                events.add(name);
            }
        });
        screen.attachSprites(widget);
        return widget;
    }

    /** A touch at stage (x, y); screen y grows downwards on the 800-high screen. */
    private boolean tap(int x, int y) {
        screen.touchDown(x, 800 - y, 0, 0);
        // The screen reports through touchUp whether a widget took the click.
        return screen.touchUp(x, 800 - y, 0, 0);
    }

    @Test
    public void clickReachesTheTopWidgetUnderItOnlyInItsStates() {
        // Back spans x 100 to 300 in states 1 and 2, and play spans 150 to 350 in state 2 only;
        // both span y 100 to 200.
        widget(100, "back", 1, 2);
        widget(150, "play", 2);
        screen.setScreen(1);
        assertTrue(tap(250, 150));
        // y 300 is above both widgets, so nothing takes the tap.
        assertFalse(tap(250, 300));
        screen.setScreen(2);
        // Both widgets lie under (250, 150); play, attached later, is on top and takes the tap.
        tap(250, 150);
        // x 120 lies under back only.
        tap(120, 150);
        screen.setScreen(3);
        // No widget belongs to state 3.
        assertFalse(tap(250, 150));
        assertEquals("[back, play, back]", events.toString());
    }

    @Test
    public void stateSwitchHidesTheWidgetsLeftAndShowsTheNewOnesWithTheirEffects() {
        TweenManager tweens = new TweenManager();
        ClickableWidget menu = widget(0, "menu", 1);
        ClickableWidget back = widget(0, "back", 1, 5);
        Effect recorder = new Effect() {
            @Override
            public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
                events.add("show " + state + " " + previousState + " visible " + widget.isVisible());
            }

            @Override
            public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
                events.add("hide " + state + " " + previousState);
            }
        };
        menu.setEffect(recorder);
        back.setEffect(recorder);
        // Setting a second effect keeps the recorder, since back still reports its show on the
        // switch to state 5. The built effect fades alpha from 0 to 0.8 over 0.5 s after a 0.5 s
        // delay.
        back.setEffect(new EffectBuilder().setDuration(0.5f).setDelay(0.5f).setFrom(0).setTo(0.8f).build(tweens));
        // Widgets start hidden until a state that lists them is set.
        assertFalse(back.isVisible());

        screen.setScreen(1);
        screen.setScreen(5);
        // From the initial state -1, both widgets are shown into state 1, and onShow runs before
        // they become visible. The switch to 5 hides menu and calls onShow again on back, which
        // stays visible.
        assertEquals("[show 1 -1 visible false, show 1 -1 visible false, hide 5 1, show 5 1 visible true]",
                events.toString());
        assertFalse(menu.isVisible());
        assertTrue(back.isVisible());
        assertEquals(1, screen.getLastScreen());
        // Right after the show, alpha sits at the fade's start value.
        assertEquals(0f, back.getAlpha(), 0f);
        // 0.6 + 0.5 = 1.1 s covers the 0.5 s delay and the 0.5 s fade, so alpha ends at 0.8 on
        // both the widget and its actor.
        tweens.update(0.6f);
        tweens.update(0.5f);
        assertEquals(0.8f, back.getAlpha(), 1e-4f);
        assertEquals(0.8f, back.getActor().getColor().a, 1e-4f);
    }

    @Test
    public void aToastShownWithoutDelayFadesOutOnTheNextTouchOnly() {
        // Only justTouched answers true, so every poll of it reports a touch.
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                (proxy, method, args) -> method.getName().equals("justTouched"));
        TweenManager tweens = new TweenManager();
        TextureRegion background = new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)));
        ScrollingTextLayer toasts = new ScrollingTextLayer(screen, tweens, Headless.font(), background, 640f, 400f,
                1f);
        // A delay of 0 shows the toast at once.
        toasts.showText("Key found", 0);
        // The first touch starts the fade-out, and 4 s of updates let every tween finish.
        toasts.handleTouch(0.016f);
        tweens.update(2f);
        tweens.update(2f);
        assertEquals(0, tweens.getRunningTweensCount());

        // With the toast gone, a second touch starts no new tween.
        toasts.handleTouch(0.016f);
        assertEquals(0, tweens.getRunningTweensCount());
        // Cleared so that the touch proxy does not leak into other tests.
        Gdx.input = null;
    }
}
