package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import net.midalor.grandpatable.androidhd.GrandpaTableAndroidStarter;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.gameplay.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The in-game windows that GameMenus builds when the game screen shows, on the device stand-in:
 * each button tapped where it shows does its job.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenusTest {
    GrandpaTableAndroidStarter activity;
    GameScreen screen;
    Phone phone;

    @Before
    public void startGame() throws InterruptedException {
        phone = new Phone();
        activity = phone.activity;
        screen = phone.screen;
    }

    /** Taps the middle of the shown image of the ui.pack region. */
    private void tap(String region) {
        phone.tapImage("data/ui/ui.pack", region);
    }

    private GameEvent event() {
        return GameRegistry.getInstance().getSceneState().getScene();
    }

    @Test
    public void pauseOpensTheLeaveDialogWhoseButtonsResumeOrLeave() {
        screen.setScreen(101);
        tap("pause");
        assertEquals(104, screen.getState());
        tap("menu-n");
        assertEquals(100, screen.getState());
        screen.setScreen(104);
        tap("menu-y");
        assertEquals(1, screen.getState());
    }

    @Test
    public void rewardButtonsReplayOrPlayNextOrGoHomeWhileTheLockedBonusTakesNoTap() {
        screen.setScreen(102);
        tap("btn-bonus");
        assertEquals(102, screen.getState());
        assertEquals(GameEvent.EMPTY, event());
        tap("solution-reset");
        assertEquals(100, screen.getState());
        screen.setScreen(102);
        tap("solution-play");
        assertEquals(100, screen.getState());
        screen.setScreen(102);
        tap("home");
        assertEquals(1, screen.getState());
    }

    @Test
    public void solutionPlaybackRestartsAndStops() {
        screen.setScreen(110);
        tap("solution-reset");
        assertEquals(109, screen.getState());
        tap("solution-stop");
        assertEquals(100, screen.getState());
        screen.setScreen(111);
        tap("menu-n");
        assertEquals(100, screen.getState());
    }

    @Test
    public void tutorialOkTurnsThePageThenResumesPlay() {
        screen.setScreen(105);
        tap("menu-y");
        assertEquals(106, screen.getState());
        tap("menu-y");
        assertEquals(100, screen.getState());
    }

    @Test
    public void exitPromptReturnsToTheMenuOrQuits() {
        screen.setScreen(113);
        tap("menu-n");
        assertEquals(1, screen.getState());
        screen.setScreen(113);
        tap("menu-y");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
