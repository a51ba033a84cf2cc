package net.midalor.grandpatable.model.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.model.progress.ChapterProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped puzzles in play order: each book ends with its bonus puzzle, which opens once the
 * book's other puzzles are solved, and "next unsolved" passes over solved and bonus puzzles.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelCatalogTest {

    @Before
    public void appData() {
        GdxTestApp.useAppData();
    }

    @Test
    public void booksEndWithABonusThatOpensOnceTheOthersAreSolved() {
        LevelCatalog catalog = LevelCatalog.getInstance();
        ChapterProgress progress = ChapterProgress.getInstance();
        assertEquals(3, catalog.getBookCount());
        for (int book = 0; book < 3; book++) {
            int bonus = catalog.getLevelCount(book) - 1;
            assertTrue(bonus >= 3);
            assertEquals(bonus, catalog.bonusLevel(book, 0));
            assertTrue(ChapterProgress.isBonusPuzzle(book, bonus));
            assertEquals("B", progress.getPuzzleNumber(book, bonus));
        }
        assertFalse(LevelCatalog.exists(0, 5) || LevelCatalog.exists(3, 0));

        assertEquals(1, catalog.nextUnsolvedLevel(0, 0));
        catalog.saveStars(0, 1, 2);
        catalog.saveStars(0, 1, 1);
        assertEquals(2, progress.getStarCount(0, 1));
        assertEquals(2, catalog.nextUnsolvedLevel(0, 0));
        assertTrue(progress.isLevelAvailable(0, 2));
        assertFalse(progress.isLevelAvailable(0, 3) || progress.isLevelAvailable(0, 4));

        catalog.saveStars(0, 0, 3);
        catalog.saveStars(0, 2, 1);
        catalog.saveStars(0, 3, 1);
        assertTrue(progress.isLevelAvailable(0, 4));
        assertEquals(-1, catalog.nextUnsolvedLevel(0, 3));
        assertEquals(7, progress.getCoins());
    }
}
