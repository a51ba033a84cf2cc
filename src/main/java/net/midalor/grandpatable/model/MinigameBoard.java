package net.midalor.grandpatable.model;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.grid.Direction;

import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.model.board.Cell;

/**
 * Plays a bought solution: while playing, it makes the solution's next move each second, as a
 * touch on the board would, until no move is left or it is stopped.
 */
public class MinigameBoard {
    private static final float STEP = 1f;
    private final Game game;
    private final Array<String> steps = new Array<String>();
    private boolean playing;
    private float timer;

    public MinigameBoard(Game game) {
        this.game = game;
    }

    /**
     * @param solution the moves as column,row,direction (N, S, E or W) from the puzzle's start
     */
    public void load(String[] solution) {
        steps.clear();
        steps.addAll(solution);
        playing = false;
    }

    public void play() {
        playing = steps.size > 0;
        timer = 0f;
    }

    public void stop() {
        playing = false;
    }

    public void update(float delta) {
        timer += delta;
        if (playing && timer >= STEP) {
            timer = 0f;
            playing = makeNextMove();
        }
    }

    /**
     * @return true while moves are left
     */
    private boolean makeNextMove() {
        String[] step = steps.removeIndex(0).split(",");
        Cell cell = game.getBoard().getCellAt(Integer.parseInt(step[0]), Integer.parseInt(step[1]));
        UUID box = cell.findEntity(Token.class);
        if (box == null) {
            steps.clear();
            return false;
        }
        GameRegistry.getInstance().getTouchHandler().onTouch(direction(step[2].charAt(0)), box, game);
        return steps.size > 0;
    }

    private static Direction direction(char letter) {
        switch (letter) {
            case 'N': return Direction.NORTH;
            case 'S': return Direction.SOUTH;
            case 'E': return Direction.EAST;
            default: return Direction.WEST;
        }
    }
}
