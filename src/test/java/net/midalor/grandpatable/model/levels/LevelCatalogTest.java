/*
 * Both tests work on the LevelCatalog and ChapterProgress singletons over the app data GdxTestApp
 * sets up, so stars saved through the catalog are read back through ChapterProgress. The second
 * test also loads the game's assets and drives one Game and LevelRunner through every shipped
 * puzzle.
 */
package net.midalor.grandpatable.model.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.screens.game.level.LevelRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped puzzles in play order: each book ends with its bonus puzzle, which opens once the
 * book's other puzzles are solved, and "next unsolved" passes over solved and bonus puzzles; each
 * puzzle's shipped solution solves it.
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
        // A bonus index of 3 or more means each book holds at least four puzzles, and the bonus
        // shows as "B".
        assertEquals(3, catalog.getBookCount());
        for (int book = 0; book < 3; book++) {
            int bonus = catalog.getLevelCount(book) - 1;
            assertTrue(bonus >= 3);
            assertEquals(bonus, catalog.bonusLevel(book, 0));
            assertTrue(ChapterProgress.isBonusPuzzle(book, bonus));
            assertEquals("B", progress.getPuzzleNumber(book, bonus));
        }
        // Book 0 ends at index 20 and books run from 0 to 2, so both lookups fall outside the
        // catalog.
        assertFalse(LevelCatalog.exists(0, 21) || LevelCatalog.exists(3, 0));

        // The search starts after the given level, so from 0 it gives 1 before anything is solved.
        assertEquals(1, catalog.nextUnsolvedLevel(0, 0));
        catalog.saveStars(0, 1, 2);
        // A later, lower score does not lower the two stars already stored.
        catalog.saveStars(0, 1, 1);
        assertEquals(2, progress.getStarCount(0, 1));
        assertEquals(2, catalog.nextUnsolvedLevel(0, 0));
        assertTrue(progress.isLevelAvailable(0, 2));
        // Solving level 1 opens level 2 only, while level 3 and the bonus stay closed.
        assertFalse(progress.isLevelAvailable(0, 3) || progress.isLevelAvailable(0, 20));

        catalog.saveStars(0, 0, 3);
        catalog.saveStars(0, 2, 1);
        for (int level = 3; level < 20; level++) catalog.saveStars(0, level, 1);
        assertTrue(progress.isLevelAvailable(0, 20));
        // With levels 0 to 19 solved the bonus opens, yet the search from 3 gives -1 because it
        // passes over the bonus.
        assertEquals(-1, catalog.nextUnsolvedLevel(0, 3));
        // 23 equals the best stars saved in book 0: 3 + 2 + 1 for levels 0 to 2, plus 17 × 1 for
        // levels 3 to 19.
        assertEquals(23, progress.getCoins());
    }

    /** Played as a bought solution is, through the game's rules: every box cleared within par, for three stars. */
    @Test
    public void everyShippedSolutionSolvesItsPuzzleInPar() {
        LevelCatalog catalog = LevelCatalog.getInstance();
        GdxTestApp.loadGameAssets();
        GameRegistry.getInstance().getTouchHandler().clearSelection();
        Game game = new Game(0, 0);
        LevelRunner runner = new LevelRunner(GameRegistry.getInstance().getEntityWorld(), game, null, null);
        for (int book = 0; book < catalog.getBookCount(); book++) {
            for (int level = 0; level < catalog.getLevelCount(book); level++) {
                game.setLevel(book, level);
                game.getMinigameBoard().load(catalog.getEntry(book, level).solution);
                game.getMinigameBoard().play();
                // 240 frames of 1/30 s give each solution eight seconds of game time to finish.
                for (int frame = 0; frame < 240; frame++) {
                    game.getMinigameBoard().update(1 / 30f);
                    runner.update(1 / 30f);
                }
                assertEquals(catalog.getLabel(book, level), 3, game.getResult().getStars());
            }
        }
        GameAssets.getInstance().dispose();
    }
}
