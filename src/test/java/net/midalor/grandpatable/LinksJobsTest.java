package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Credits, links, the new-game promotion and the debug touch marker on the device stand-in: what
 * the platform is asked to open or show.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksJobsTest {
    Phone phone;

    private void start(boolean storeEdition) throws InterruptedException {
        phone = Phone.inEdition(storeEdition);
    }

    /** The address of the page the platform was last asked to view. */
    private String opened() {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** The credits item opens the about page (5), whose tool logos open their sites. */
    @Test
    public void aboutPageLogosOpenTheirSites() throws InterruptedException {
        start(true);
        phone.tapItem("credits");
        assertEquals(5, phone.screen.getState());
        phone.frames(60);
        phone.tapImage("data/ui/others.pack", "libgdx");
        assertEquals("http://libgdx.com", opened());
    }

    /** The title plate opens the social page (6), whose icons open the studio's pages. */
    @Test
    public void socialPageIconsOpenTheirPages() throws InterruptedException {
        start(false);
        phone.tapItem("title");
        assertEquals(6, phone.screen.getState());
        phone.frames(90);
        phone.tapImage("data/ui/ui.pack", "facebook");
        assertEquals("https://www.facebook.com/ExampleStudio", opened());
        phone.tapImage("data/ui/ui.pack", "soc-midalor");
        assertEquals("http://studio.example", opened());
    }

    /** The ladybug turns to the mini Sokoban (17), which asks the Activity (action 100) for the new-game dialog, whose button opens the store. */
    @Test
    public void miniSokobanShowsTheNewGameDialogWhoseButtonOpensTheStore() throws InterruptedException {
        start(false);
        phone.tapItem("ladybug");
        assertEquals(17, phone.screen.getState());
        phone.tapItem("mini-soko");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.example.newgame", opened());
    }

    /**
     * After the exit prompt's yes, a second launch in the same process: only the new Activity
     * answers the game's actions, so one Try HD tap opens the HD store page once and one mini-soko
     * tap shows one new-game dialog, on the new Activity.
     */
    @Test
    public void aSecondLaunchInTheProcessAnswersEachActionOnce() throws InterruptedException {
        start(true);
        exitThroughThePrompt();
        Activity first = phone.activity;
        phone = Phone.inEdition(true, false);
        phone.screen.setScreen(114);
        phone.tapImage("data/ui/shop.pack", "try-hd");
        assertEquals("market://details?id=net.midalor.grandpatable.androidhd", opened());
        assertNull(shadowOf(phone.activity).getNextStartedActivity());
        assertNull(shadowOf(first).getNextStartedActivity());
        phone.screen.setScreen(1);
        exitThroughThePrompt();
        phone = Phone.inEdition(false, false);
        phone.tapItem("ladybug");
        phone.tapItem("mini-soko");
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Context owner = ShadowDialog.getLatestDialog().getContext();
        while (!(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        assertSame(phone.activity, owner);
    }

    /** Back on the main menu, then yes on the exit prompt (113): the Activity finishes. */
    private void exitThroughThePrompt() {
        phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals(113, phone.screen.getState());
        phone.frames(30);
        phone.tapImage("data/ui/ui.pack", "menu-y");
        ShadowLooper.idleMainLooper();
        assertTrue(phone.activity.isFinishing());
    }

    /**
     * In debug mode the touch marker follows the finger; with left control held, the input also
     * gets a touch mirrored about the screen's middle, y counted from the top.
     */
    @Test
    public void theDebugTouchMarkerFollowsTheFinger() throws InterruptedException {
        phone = new Phone(1280, 800);
        GrandpaGame.debugMode = true;
        phone.awaitGame();
        phone.touch(MotionEvent.ACTION_DOWN, 300, 200);
        Image marker = (Image) field(field(field(phone.screen, "joystick"), "renderer"), "image");
        assertEquals(300 - 17.5f, marker.getX(), 0.01f);
        assertEquals(600 - 17.5f, marker.getY(), 0.01f);
        phone.touch(MotionEvent.ACTION_UP, 300, 200);
        List<Integer> mirroredY = new ArrayList<Integer>();
        Gdx.input.setInputProcessor(new InputAdapter() {
            public boolean touchDown(int x, int y, int pointer, int button) { return pointer == 1 && mirroredY.add(y); }
            public boolean touchDragged(int x, int y, int pointer) { return pointer == 1 && mirroredY.add(y); }
            public boolean touchUp(int x, int y, int pointer, int button) { return pointer == 1 && mirroredY.add(y); }
        });
        ((AndroidGraphics) phone.activity.getGraphics()).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Keys.CONTROL_LEFT));
        phone.touch(MotionEvent.ACTION_DOWN, 300, 200);
        phone.touch(MotionEvent.ACTION_MOVE, 300, 100);
        phone.touch(MotionEvent.ACTION_UP, 300, 100);
        GrandpaGame.debugMode = false;
        assertEquals(Arrays.asList(600, 700, 700), mirroredY);
    }

    /** The marker is the game's own; nothing outside the screen holds it. */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
