package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;



import net.midalor.grandpatable.gameplay.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu room on the device stand-in: after the intro, the user taps the scene's objects where
 * the camera shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {
    Phone phone;
    GameScreen screen;

    @Before
    public void startGame() throws InterruptedException {
        phone = new Phone();
        screen = phone.screen;
        phone.frames(60);
    }

    private void tap(String name) {
        phone.tapItem(name);
    }

    /** Wall, board and key in the wall hole; the drawer, the lock opened with the key, the book inside. */
    @Test
    public void theKeyOpensTheTableLockBehindWhichTheBookIsFound() {
        tap("wall");
        tap("board");
        tap("key");
        assertEquals(402, screen.getState());
        phone.key(KeyEvent.KEYCODE_BACK);
        tap("drawer");
        tap("table-lock");
        assertEquals(405, screen.getState());
        tap("table-lock");
        assertEquals(406, screen.getState());
        tap("book-game");
        assertEquals(407, screen.getState());
        assertTrue(GameRegistry.getInstance().getGameData().isBookFound());
    }
}
