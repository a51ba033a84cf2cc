/*
 * Loads the shipped puzzles into a Game after the app data and assets are set up and the shared
 * touch handler's selection is cleared. It then follows the level and book numbers as the game
 * moves on, through nextLevel and skipLevel. Assets are disposed after each test.
 */
package net.midalor.grandpatable.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.assets.GameAssets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped puzzles, loaded into the registry's entity world as the game screen does: the order
 * in which the game moves on through them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    Game game;

    @Before
    public void firstPuzzle() {
        GdxTestApp.useAppData();
        GdxTestApp.loadGameAssets();
        // A selection left in the shared registry by an earlier test is cleared before the game is
        // built.
        GameRegistry.getInstance().getTouchHandler().clearSelection();
        game = new Game(0, 0);
    }

    @After
    public void releaseAssets() {
        GameAssets.getInstance().dispose();
    }

    @Test
    public void levelsFollowInBookOrder() {
        game.setLevel(0, 20);
        // Starting from level 20 of book 0, nextLevel leaves the level at 20. skipLevel then moves
        // on to level 0 of book 1.
        game.nextLevel();
        assertEquals(20, game.getLevel());
        game.skipLevel();
        assertEquals(1, game.getBook());
        assertEquals(0, game.getLevel());
        // The board and the grid are the same object.
        assertSame(game.getBoard(), game.getGrid());
        // Book 1's first puzzle is 4 cells wide.
        assertEquals(4, game.getBoard().getWidth());
    }
}
