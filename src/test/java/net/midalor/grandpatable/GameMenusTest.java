package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.midalor.grandpatable.androidhd.GrandpaTableAndroidStarter;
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
