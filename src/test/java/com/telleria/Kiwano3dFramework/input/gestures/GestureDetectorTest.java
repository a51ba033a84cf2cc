/*
 * Drives GestureDetector with raw press, drag and release calls and records every GestureEvents
 * callback as its method name plus its arguments, so each test compares the recorded sequence. The
 * Gdx statics are replaced before each test and cleared after it, because the detector's
 * long-press timer posts through Gdx.app.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Pointer events through GestureDetector reach GestureEvents as taps, long presses and pans, the
 * callbacks the board listener acts on.
 */
public class GestureDetectorTest {
    /**
     * A thread-safe list, since the long-press timer can add events from its own thread while the
     * test thread reads them.
     */
    final List<String> events = new CopyOnWriteArrayList<String>();
    GestureDetector detector;

    @Before
    public void setUp() {
        // The host's part: runnables posted by libGDX's Timer run at once; frames last 16 ms.
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("postRunnable")) ((Runnable) args[0]).run();
                    return null;
                });
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Graphics.class}, (proxy, method, args) -> 0.016f);
        GestureEvents listener = (GestureEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GestureEvents.class}, (proxy, method, args) -> {
                    // Each call becomes a string such as onTap[102, 101, 1], the form the
                    // assertions match.
                    events.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        // Built fresh for each test, so no tap series or held press carries over.
        detector = new GestureDetector(500, 500, 250, 40, 20, 0.12f, false, listener);
    }

    @After
    public void tearDown() {
        // Clearing the statics keeps these proxies from reaching other test classes.
        Gdx.app = null;
        Gdx.graphics = null;
    }

    @Test
    public void countsTapsInOneSeries() {
        detector.onPress(100, 100, 0, 0);
        // A release a few pixels from the press still counts as a tap. It gets count 1 and is
        // reported at the release position, before onPointerUp.
        detector.onRelease(102, 101, 0, 0);
        detector.onPress(101, 100, 0, 0);
        // The second press and release join the same series, so the tap count rises to 2.
        detector.onRelease(101, 100, 0, 0);

        assertEquals(Arrays.asList("onPointerDown[100, 100, 0]", "onTap[102, 101, 1]",
                "onPointerUp[102, 101, 0]", "onPointerDown[101, 100, 0]", "onTap[101, 100, 2]",
                "onPointerUp[101, 100, 0]"), events);
    }

    @Test
    public void heldPressBecomesLongPressThenPansAlongAnyLineUntilRelease() throws InterruptedException {
        detector.onPress(300, 300, 1, 0);
        // Moving 60 pixels right after the press keeps the long press from firing, so none arrives
        // during the 300 ms wait.
        detector.onDrag(360, 300, 1);
        Thread.sleep(300);
        assertFalse(events.toString().contains("onLongPress"));
        detector.onRelease(360, 300, 1, 0);
        events.clear();

        detector.onPress(100, 100, 0, 0);
        // Polls every 20 ms, for up to 2 s, until the long press arrives from the timer.
        for (int i = 0; i < 100 && !events.contains("onLongPress[100, 100, 0]"); i++) {
            Thread.sleep(20);
        }
        assertTrue(events.contains("onLongPress[100, 100, 0]"));
        // Each pan reports the position and its change from the previous one: 160-100 = 60 and
        // 140-100 = 40, then 10,10 and 10,0. A diagonal move pans as well.
        detector.onDrag(160, 140, 0);
        detector.onDrag(170, 150, 0);
        detector.onDrag(180, 150, 0);
        detector.onRelease(180, 150, 0, 0);

        assertTrue(events.contains("onPan[160, 140, 60, 40, 0]"));
        assertTrue(events.contains("onPan[170, 150, 10, 10, 0]"));
        assertTrue(events.contains("onPan[180, 150, 10, 0, 0]"));
        // The release ends the gesture, with onPointerUp as the last event.
        assertEquals("onPointerUp[180, 150, 0]", events.get(events.size() - 1));
    }

    @Test
    public void twoFingerPanFollowsTheMidpoint() {
        detector.onPress(100, 100, 0, 0);
        // With two pointers down, drags pan by their midpoint.
        detector.onPress(200, 100, 1, 0);
        // Pointer 0 moves to 140 while pointer 1 stays at 200. The midpoint goes from 150 to 170,
        // a change of 20 on x and 0 on y.
        detector.onDrag(140, 100, 0);

        assertTrue(events.contains("onTwoFingerPan[170, 100, 20, 0]"));
    }
}
