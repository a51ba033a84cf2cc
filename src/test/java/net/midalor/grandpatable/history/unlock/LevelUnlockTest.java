package net.midalor.grandpatable.history.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.model.levels.LevelCatalog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chapter locks over the shipped chapters: twenty puzzles and a bonus in chapter 0, four and a
 * bonus in the others.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUnlockTest {
    final boolean edition = GrandpaGame.soundEnabled;
    final LevelCatalog catalog = LevelCatalog.getInstance();

    @Before
    public void appData() {
        GdxTestApp.useAppData();
    }

    @After
    public void restoreEdition() {
        GrandpaGame.soundEnabled = edition;
    }

    /** The full edition opens a chapter on coins: 3 a puzzle before it, times 0.77777 up to chapter 1, else 0.9. */
    @Test
    public void fullEditionOpensChaptersOnCoins() {
        GrandpaGame.soundEnabled = true;
        LevelUnlock unlock = new LevelUnlock();
        assertEquals(49, unlock.getThreshold(1));
        assertEquals(70, unlock.getThreshold(2));
        assertTrue(unlock.isUnlocked(0));

        for (int puzzle = 0; puzzle < 16; puzzle++) {
            catalog.saveStars(0, puzzle, puzzle == 0 ? 2 : 3);
        }
        catalog.saveStars(0, 16, 1);
        assertFalse(unlock.isUnlocked(1));
        catalog.saveStars(0, 0, 3);
        assertTrue(unlock.isUnlocked(1));
        assertFalse(unlock.isUnlocked(2));
    }

    /** Otherwise a chapter opens once the previous chapter's last puzzle before its bonus is solved. */
    @Test
    public void otherwiseTheLastPuzzleOfThePreviousChapterOpensIt() {
        GrandpaGame.soundEnabled = false;
        LevelUnlock unlock = new LevelUnlock();
        catalog.saveStars(0, 20, 3);
        assertFalse(unlock.isUnlocked(1));
        catalog.saveStars(0, 19, 1);
        assertTrue(unlock.isUnlocked(1));
        assertFalse(unlock.isUnlocked(2));
    }
}
