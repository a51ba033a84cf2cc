/*
 * Drives the game through a Phone helper, which launches the Activity and exposes its GameScreen.
 * The tests assert on the integer screen states reached and on values read through Gdx.app
 * preferences. Small helpers wrap the back key, the current state and taps on ui.pack images.
 * Lifecycle calls go through Robolectric's instrumentation while a separate thread keeps drawing
 * frames, so the game receives frames between pause, stop, restart and destroy.
 */
package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.levels.LevelCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

/**
 * Start, lifecycle and menu navigation on the device stand-in, as the user drives them: the splash,
 * the Android lifecycle, the back key, the menu room's objects and the chapter and level pages.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {
    /**
     * Replaced on each launch; tests that launch twice overwrite it, and the helpers always act on
     * the latest one.
     */
    Phone phone;

    /** Launches the game and waits in the main menu. */
    private void start() throws InterruptedException {
        phone = new Phone();
        phone.frames(60);
    }

    private void back() {
        phone.key(KeyEvent.KEYCODE_BACK);
    }

    private int state() {
        return phone.screen.getState();
    }

    private void tapImage(String region) {
        phone.tapImage("data/ui/ui.pack", region);
    }

    private Preferences settings() {
        // Holds the startnum and playTime values checked below.
        return Gdx.app.getPreferences("grandpaconf");
    }

    /** Android's lifecycle calls, while the GL thread draws as a phone's does. */
    private void lifecycle(Consumer<Instrumentation> calls) throws InterruptedException {
        AndroidGraphics graphics = (AndroidGraphics) phone.activity.getGraphics();
        AtomicBoolean done = new AtomicBoolean();
        // The thread draws until done is set; join waits for its last frame before the test reads
        // saved preferences.
        Thread gl = new Thread(() -> {
            while (!done.get()) graphics.onDrawFrame(null);
        });
        gl.start();
        // The lifecycle calls run on the test thread while the GL thread keeps drawing.
        calls.accept(ShadowInstrumentation.getInstrumentation());
        done.set(true);
        gl.join();
    }

    @Test
    public void eachLaunchShowsTheSplashThenTheMainMenuAndIsCounted() throws InterruptedException {
        phone = new Phone(1280, 800);
        // Right after construction and before awaitGame, the state string begins with the splash
        // screen's name.
        assertTrue(phone.state().startsWith("screen=SplashScreen"));
        phone.awaitGame();
        phone.frames(60);
        assertEquals(1, state());
        // startnum counts launches: 1 after the first, then 2 after a second Phone is built,
        // because preferences persist within the test.
        assertEquals(1, settings().getInteger("startnum"));
        new Phone();
        assertEquals(2, settings().getInteger("startnum"));
    }

    @Test
    public void backgroundingSavesAchievementsResumesAndClosingSavesThePlayTime() throws InterruptedException {
        start();
        // playTime is still 0 after launch, before any pause or destroy has stored it.
        assertEquals(0, settings().getFloat("playTime"), 0);
        lifecycle(android -> {
            android.callActivityOnPause(phone.activity);
            android.callActivityOnStop(phone.activity);
        });
        // Pause and stop write the achievement queue into the cloud storage preferences.
        assertTrue(Gdx.app.getPreferences("net_midalor_cloud_storage").contains("achivements"));
        lifecycle(android -> {
            android.callActivityOnRestart(phone.activity);
            android.callActivityOnStart(phone.activity);
            android.callActivityOnResume(phone.activity);
        });
        phone.tapItem("play");
        assertEquals(4, state());
        // finish comes before pause and destroy, so the Activity is finishing when closed;
        // playTime must then be above 1.
        phone.activity.finish();
        lifecycle(android -> {
            android.callActivityOnPause(phone.activity);
            android.callActivityOnDestroy(phone.activity);
        });
        assertTrue(settings().getFloat("playTime") > 1);
    }

    @Test
    public void backQuitsTheSplashAtOnceAndTheMainMenuAfterAsking() throws InterruptedException {
        phone = new Phone(1280, 800);
        // After a single frame the splash is still shown, so back finishes the Activity with no
        // prompt.
        phone.frames(1);
        back();
        ShadowLooper.idleMainLooper();
        assertTrue(phone.activity.isFinishing());
        // A second launch in the same test; on the main menu, back first opens the exit prompt
        // (113) and a second back quits.
        start();
        back();
        assertEquals(113, state());
        back();
        ShadowLooper.idleMainLooper();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void backStepsUpFromLevelPagesDrawerSolutionAndGame() throws InterruptedException {
        start();
        phone.tapItem("play");
        // The centre tap opens the chapter in view, giving its level page, 201.
        phone.tap(640, 400);
        assertEquals(201, state());
        back();
        assertEquals(4, state());
        back();
        assertEquals(1, state());
        phone.tapItem("drawer");
        assertEquals(7, state());
        back();
        assertEquals(1, state());
        // State 110 is set directly; back then walks 110, 100, 104 and 1.
        phone.screen.setScreen(110);
        back();
        assertEquals(100, state());
        back();
        assertEquals(104, state());
        back();
        assertEquals(1, state());
    }

    /** Home, tapped once the camera has settled over the room's objects, acts once. */
    @Test
    public void homeOnTheChapterAndLevelPagesShowsTheMainMenu() throws InterruptedException {
        start();
        phone.tapItem("play");
        phone.frames(60);
        tapImage("home");
        assertEquals(1, state());
        phone.tapItem("play");
        phone.tap(640, 400);
        phone.frames(60);
        tapImage("home");
        assertEquals(1, state());
    }

    @Test
    public void theRoomsObjectsOpenTheirPages() throws InterruptedException {
        start();
        String[] items = { "play", "radio", "settings", "title", "progress", "achievements" };
        // pages runs parallel to items; the assert message names the failing item, and back
        // returns to the menu before the next tap.
        int[] pages = { 4, 18, 8, 6, 9, 10 };
        for (int i = 0; i < items.length; i++) {
            phone.tapItem(items[i]);
            assertEquals(items[i], pages[i], state());
            back();
        }
    }

    @Test
    public void theChapterPagesTurnAndOpenTheChosenChaptersLevels() throws InterruptedException {
        start();
        // With these stars saved, the second chapter opens at 202 on the centre tap instead of the
        // unlock page 13 seen in the locked-chapter test.
        LevelCatalog.getInstance().saveStars(0, 19, 3);
        phone.tapItem("play");
        tapImage("menu-next");
        // The 30 frames let the page turn finish before the centre tap.
        phone.frames(30);
        phone.tap(640, 400);
        assertEquals(202, state());
        back();
        tapImage("menu-previous");
        phone.frames(30);
        phone.tap(640, 400);
        assertEquals(201, state());
    }

    @Test
    public void theInfoButtonShowsTheChapterInfoUntilItsBackArrow() throws InterruptedException {
        start();
        phone.tapItem("play");
        tapImage("info");
        assertEquals(16, state());
        tapImage("menu-previous");
        assertEquals(4, state());
    }

    @Test
    public void anOpenLevelStartsWhileALockedOneTakesNoTap() throws ReflectiveOperationException, InterruptedException {
        start();
        LevelCatalog.getInstance().saveStars(0, 0, 3);
        phone.tapItem("play");
        phone.tap(640, 400);
        // The tap at 640,165 leaves the level page at 201, while 415,165 starts play (100).
        phone.tap(640, 165);
        assertEquals(201, state());
        phone.tap(415, 165);
        assertEquals(100, state());
        // board is private to GameScreen, so reflection reads the started Game to confirm it is
        // level 1.
        Field board = GameScreen.class.getDeclaredField("board");
        board.setAccessible(true);
        assertEquals(1, ((Game) board.get(phone.screen)).getLevel());
    }

    @Test
    public void aLockedChapterOpensItsUnlockPageNotItsLevels() throws InterruptedException {
        start();
        phone.tapItem("play");
        tapImage("menu-next");
        phone.frames(30);
        phone.tap(640, 400);
        // With no stars saved, the next chapter shows its unlock page, and GameRegistry's index
        // has moved to 1.
        assertEquals(13, state());
        assertEquals(1, GameRegistry.getInstance().getIndex());
    }
}
