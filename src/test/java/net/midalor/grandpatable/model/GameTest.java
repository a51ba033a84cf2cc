package net.midalor.grandpatable.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.Direction;

import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.logic.systems.motion.MotionSystem;
import net.midalor.grandpatable.logic.systems.token.FloodFillSystem;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.model.board.Board;
import net.midalor.grandpatable.model.levels.LevelCatalog;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.model.progress.state.PuzzleState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first shipped puzzle, loaded into the registry's entity world as the game screen does, played
 * with touches through the touch handler, the motion system and the flood fill:
 * <pre>
 * R..R
 * ....
 * G..G
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    Game game;
    Board board;
    MotionSystem motion;
    FloodFillSystem clearing;

    @Before
    public void firstPuzzle() {
        GdxTestApp.useAppData();
        GdxTestApp.loadGameAssets();
        EntityWorld world = GameRegistry.getInstance().getCache();
        GameRegistry.getInstance().getLevels().clearSelection();
        game = new Game(0, 0);
        board = game.getBoard();
        motion = new MotionSystem(world, game);
        clearing = new FloodFillSystem(game, world);
    }

    @After
    public void releaseAssets() {
        GameAssets.getInstance().dispose();
    }

    private UUID boxAt(int column, int row) {
        return board.getCellAt(column, row).findEntity(Token.class);
    }

    /** Swipes the box at column,row, lets it slide into place and runs the flood fill. */
    private UUID swipe(int column, int row, Direction direction) {
        UUID box = boxAt(column, row);
        GameRegistry.getInstance().getLevels().onTouch(direction, box, game);
        for (int i = 0; i < 600 && !board.isPlaced(box); i++) {
            motion.step(1 / 60f);
        }
        assertTrue(board.isPlaced(box));
        clearing.step(1 / 60f);
        return box;
    }

    private boolean cleared(UUID box) {
        return GameRegistry.getInstance().getCache().getComponent(box, Token.class).isScheduled();
    }

    @Test
    public void aMoveSlidesToTheNextBoxAndIsUndoneAndRedone() {
        UUID green = swipe(0, 2, Direction.NORTH);
        assertEquals(green, boxAt(0, 1));
        assertFalse(cleared(green));
        swipe(0, 1, Direction.NORTH);
        assertEquals(green, boxAt(0, 1));

        PuzzleState puzzle = game.getPuzzleState();
        puzzle.undo();
        assertEquals(green, boxAt(0, 2));
        puzzle.undo();
        assertEquals(green, boxAt(0, 2));
        puzzle.redo();
        assertEquals(green, boxAt(0, 1));
    }

    @Test
    public void aColourClearsOnlyOnceAllItsBoxesAreConnected() {
        UUID red = swipe(0, 0, Direction.SOUTH);
        assertFalse(cleared(red));
        UUID green = swipe(3, 2, Direction.WEST);
        assertTrue(cleared(green) && cleared(boxAt(0, 2)));
        assertFalse(cleared(red) || cleared(boxAt(3, 0)));
        assertFalse(game.isSolved());

        game.getPuzzleState().undo();
        assertEquals(green, boxAt(1, 2));
    }

    @Test
    public void aSolvedPuzzleSavesItsStarsWhichBuyASolution() {
        swipe(0, 0, Direction.EAST);
        swipe(0, 2, Direction.EAST);
        assertTrue(game.isSolved());
        LevelCatalog.getInstance().saveStars(game.getBook(), game.getLevel(), game.getResult().getStars());
        ChapterProgress.reset();
        assertEquals(3, ChapterProgress.getInstance().getStarCount(0, 0));

        PuzzleState puzzle = game.getPuzzleState();
        puzzle.loadPuzzle(0, 1);
        assertEquals(1, game.getLevel());
        assertEquals(0, puzzle.getCoins());
        puzzle.loadPuzzle(0, 2);
        assertEquals(1, game.getLevel());

        puzzle.refresh();
        for (int i = 0; i < 3; i++) {
            game.getMinigameBoard().update(1f);
            UUID moved = GameRegistry.getInstance().getLevels().getSelectedId();
            for (int step = 0; step < 600 && !board.isPlaced(moved); step++) {
                motion.step(1 / 60f);
            }
            clearing.step(1 / 60f);
        }
        assertTrue(game.isSolved());
        assertEquals(0, game.getResult().getStars());
    }

    @Test
    public void levelsFollowInBookOrder() {
        game.setLevel(0, 4);
        game.nextLevel();
        assertEquals(4, game.getLevel());
        game.skipLevel();
        assertEquals(1, game.getBook());
        assertEquals(0, game.getLevel());
        assertSame(board, game.getGrid());
        assertEquals(4, board.getWidth());
    }
}
