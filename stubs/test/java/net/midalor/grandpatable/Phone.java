package net.midalor.grandpatable;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import net.midalor.grandpatable.androidhd.GrandpaTableAndroidStarter;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.Hotspot;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Device stand-in: plays the host's part of a phone (1280x800 unless told) for the game under
 * Robolectric. It starts GrandpaTableAndroidStarter as Android does, plays the GL thread (surface
 * created and changed, then one onDrawFrame a frame) and hands touches and keys to the libGDX view.
 * All game logic runs in the project's own classes.
 */
public class Phone {
    public final GrandpaTableAndroidStarter activity;
    public GameScreen screen;
    private final AndroidGraphics graphics;
    private final GL10 gl;

    /** Starts the game and draws frames until the splash has handed over to the game screen. */
    public Phone() throws InterruptedException {
        this(1280, 800);
        awaitGame();
    }

    /** Starts the game on a surface of the given size, as a new process. */
    public Phone(int width, int height) {
        this(width, height, true);
    }

    /**
     * Starts the game on a surface of the given size, as a new process (the game's registry, a
     * static that would outlive an earlier phone's app and its settings, is made anew) or as a
     * second launch in the process an earlier phone's Activity left, whose statics stay.
     */
    public Phone(int width, int height, boolean newProcess) {
        try {
            Field registry = GameRegistry.class.getDeclaredField("instance");
            registry.setAccessible(true);
            if (newProcess) registry.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        new SharedLibraryLoader().load("gdx");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        activity = Robolectric.buildActivity(GrandpaTableAndroidStarter.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, width, height);
    }

    /**
     * Starts the game in the store edition or the base one (GrandpaGame.soundEnabled, which the
     * starter resets, picked before the game screen is built) and waits in the main menu.
     */
    public static Phone inEdition(boolean storeEdition) throws InterruptedException {
        return inEdition(storeEdition, true);
    }

    /** The same, as a new process or as a second launch in the process an earlier phone left. */
    public static Phone inEdition(boolean storeEdition, boolean newProcess) throws InterruptedException {
        Phone phone = new Phone(1280, 800, newProcess);
        GrandpaGame.soundEnabled = storeEdition;
        phone.awaitGame();
        phone.frames(60);
        return phone;
    }

    /** Draws frames until the splash has handed over to the game screen, at most 300. */
    public void awaitGame() throws InterruptedException {
        // The splash hands over on libGDX's timer, which runs on the wall clock.
        for (int i = 0; i < 300 && !(game().screen instanceof GameScreen); i++) {
            frames(1);
            Thread.sleep(10);
        }
        screen = (GameScreen) game().screen;
    }

    public GrandpaGame game() {
        return (GrandpaGame) activity.getApplicationListener();
    }

    /** What the user sees, in one line: the screen shown and, in the game, its state. */
    public String state() {
        KiwanoScreen shown = game().screen;
        return "screen=" + (shown == null ? "none" : shown.getClass().getSimpleName())
                + " state=" + (shown == null ? -1 : shown.getState());
    }

    /** Draws n frames, 1/30 s apart on the phone's clock. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
            graphics.onDrawFrame(gl);
        }
    }

    /** A finger going down or up at (x, y) in screen pixels, then a frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    /** A key pressed and released, then a frame. */
    public void key(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(1);
    }

    /** A tap (finger down, then up) at (x, y) in screen pixels, y down. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Taps the shown scene object of that name where the camera shows it, once the camera has come
     * nearly to rest with the object on the screen.
     */
    public void tapItem(String name) {
        for (Iterator<Hotspot> i = screen.iterateSprites(); i.hasNext();) {
            Hotspot item = i.next();
            if (item.getName().equals(name) && item.isVisible()) {
                Camera camera = GameRegistry.getInstance().getCameraRig().getCamera();
                Vector3 at = new Vector3(), was = new Vector3();
                for (int wait = 0; wait < 600 && (wait < 2 || was.dst(camera.position) > 0.02f
                        || !(at.x >= 0 && at.x <= Gdx.graphics.getWidth() && at.y >= 0
                        && at.y <= Gdx.graphics.getHeight())); wait++) {
                    was.set(camera.position);
                    frames(1);
                    camera.project(at.set(item.getPosition()));
                }
                tap(at.x, Gdx.graphics.getHeight() - at.y);
                return;
            }
        }
        throw new AssertionError(name + " is not shown in " + screen.getState());
    }

    /** Taps the middle of the shown image of that atlas region, as the user sees it. */
    public void tapImage(String pack, String region) {
        TextureRegion wanted = GameAssets.getInstance().getRegion(pack, region);
        for (Actor actor : screen.getStage().getActors()) {
            if (actor.isVisible() && actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == wanted) {
                Vector2 at = screen.getStage().stageToScreenCoordinates(new Vector2(
                        actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2));
                tap(at.x, at.y);
                return;
            }
        }
        throw new AssertionError(region + " is not shown in " + screen.getState());
    }

    /** The texts of the labels shown, as the user reads them. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        try {
            Field text = TextLabel.class.getDeclaredField("text");
            text.setAccessible(true);
            for (Actor actor : screen.getStage().getActors()) {
                if (actor.isVisible() && actor.getClass().getEnclosingClass() == TextLabel.class) {
                    Field label = actor.getClass().getDeclaredField("this$0");
                    label.setAccessible(true);
                    texts.add((String) text.get(label.get(actor)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return texts;
    }
}
