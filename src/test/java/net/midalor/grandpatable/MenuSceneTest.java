package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

import java.util.Iterator;

import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.Hotspot;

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

    /**
     * Taps the shown scene object of that name where the camera shows it, once the camera has come
     * nearly to rest with the object on the screen.
     */
    private void tap(String name) {
        for (Iterator<Hotspot> i = screen.iterateSprites(); i.hasNext();) {
            Hotspot item = i.next();
            if (item.getName().equals(name) && item.isVisible()) {
                Camera camera = GameRegistry.getInstance().getScreen().getCamera();
                Vector3 at = new Vector3(), was = new Vector3();
                for (int wait = 0; wait < 600 && (wait < 2 || was.dst(camera.position) > 0.02f
                        || !(at.x >= 0 && at.x <= 1280 && at.y >= 0 && at.y <= 800)); wait++) {
                    was.set(camera.position);
                    phone.frames(1);
                    camera.project(at.set(item.getPosition()));
                    at.y = 800 - at.y;
                }
                phone.touch(MotionEvent.ACTION_DOWN, at.x, at.y);
                phone.touch(MotionEvent.ACTION_UP, at.x, at.y);
                return;
            }
        }
        throw new AssertionError(name + " is not shown in " + screen.getState());
    }

    @Test
    public void theIntroEndsInTheMainMenuWhosePlayButtonOpensTheChapters() {
        assertEquals(1, screen.getState());
        tap("play");
        assertEquals(4, screen.getState());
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
