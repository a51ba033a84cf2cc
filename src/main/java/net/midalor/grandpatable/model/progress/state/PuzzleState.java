package net.midalor.grandpatable.model.progress.state;

import com.badlogic.gdx.utils.Array;

import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Move;
import net.midalor.grandpatable.model.levels.LevelCatalog;
import net.midalor.grandpatable.model.progress.ChapterProgress;

/**
 * The moves made on the current puzzle, for undo, redo and restart, and the stars they earn; and
 * the coins the player holds to buy solutions: the stars earned and the coins bought, less the
 * coins spent. A bought solution is played by the game's MinigameBoard.
 */
public class PuzzleState {
    private final Game game;
    private final Array<Move> done = new Array<Move>();
    private final Array<Move> undone = new Array<Move>();
    private LevelCatalog.Entry entry;
    private boolean solutionShown;

    public PuzzleState(Game game) {
        this.game = game;
    }

    public int getCoins() {
        ChapterProgress progress = ChapterProgress.getInstance();
        return progress.getCoins() + AdManager.getScore() - progress.getSpent();
    }

    /**
     * Starts the history of a newly loaded puzzle.
     */
    public void clear(LevelCatalog.Entry entry) {
        this.entry = entry;
        done.clear();
        undone.clear();
        solutionShown = false;
    }

    /**
     * Counts a move the player made; moves undone before it can no longer be redone.
     */
    public void record(Move move) {
        done.add(move);
        undone.clear();
    }

    /**
     * Takes back the last move, unless its box has been cleared since.
     */
    public void undo() {
        if (done.size > 0 && !((Token) done.peek().to.getComponent(Token.class)).isScheduled()) {
            Move move = done.pop();
            game.getBoard().moveEntity(move.id, move.from);
            undone.add(move);
        }
    }

    /**
     * Makes the last move taken back again.
     */
    public void redo() {
        if (undone.size > 0) {
            Move move = undone.pop();
            game.getBoard().moveEntity(move.id, move.to);
            done.add(move);
        }
    }

    /**
     * Stops a solution being played and starts the puzzle again.
     */
    public void restart() {
        game.getMinigameBoard().stop();
        game.reset();
    }

    /**
     * Loads the puzzle with its solution ready to be played, first buying the solution with the
     * coins owned unless it is bought already. Nothing happens when the coins do not pay for it.
     */
    public void loadPuzzle(int chapter, int puzzle) {
        ChapterProgress progress = ChapterProgress.getInstance();
        if (!progress.isUnlocked(chapter, puzzle) && !progress.unlock(chapter, puzzle, getCoins())) {
            return;
        }
        game.setLevel(chapter, puzzle);
        game.getMinigameBoard().load(entry.solution);
        solutionShown = true;
    }

    /**
     * Plays the loaded solution.
     */
    public void refresh() {
        game.getMinigameBoard().play();
    }

    /**
     * Stars of the solved puzzle: 3 in its fewest moves, 2 in up to half as many again, else 1;
     * none while unsolved or when its solution was shown.
     */
    public int getStars() {
        if (!game.isSolved() || solutionShown) {
            return 0;
        }
        return done.size <= entry.par ? 3 : done.size <= entry.par * 3 / 2 ? 2 : 1;
    }
}
