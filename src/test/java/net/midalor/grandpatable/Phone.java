package net.midalor.grandpatable;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import net.midalor.grandpatable.androidhd.GrandpaTableAndroidStarter;
import net.midalor.grandpatable.gameplay.GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the host's part of a 1280x800 phone for the game on the device stand-in: starts
 * GrandpaTableAndroidStarter as Android does, plays the GL thread and hands touches and keys to the
 * libGDX view.
 */
public class Phone {
    public final GrandpaTableAndroidStarter activity;
    public final GameScreen screen;
    private final AndroidGraphics graphics;
    private final GL10 gl;

    /** Starts the game and draws frames until the splash has handed over to the game screen. */
    public Phone() throws InterruptedException {
        new SharedLibraryLoader().load("gdx");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        activity = Robolectric.buildActivity(GrandpaTableAndroidStarter.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, 1280, 800);
        GrandpaGame game = (GrandpaGame) activity.getApplicationListener();
        // The splash hands over on libGDX's timer, which runs on the wall clock.
        for (int i = 0; i < 300 && !(game.screen instanceof GameScreen); i++) {
            frames(1);
            Thread.sleep(10);
        }
        screen = (GameScreen) game.screen;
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
}
