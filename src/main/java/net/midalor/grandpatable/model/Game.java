package net.midalor.grandpatable.model;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.ModelComponent;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.Grid;
import com.telleria.Kiwano3dFramework.grid.GridProvider;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import java.util.Locale;
import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.component.state.toggle.SwitchComponent;
import net.midalor.grandpatable.component.tag.LightTag;
import net.midalor.grandpatable.component.tag.light.LightComponent;
import net.midalor.grandpatable.entity.parts.gesture.GestureTag;
import net.midalor.grandpatable.logic.systems.flag.FlagComponent;
import net.midalor.grandpatable.logic.systems.motion.MotionComponent;
import net.midalor.grandpatable.logic.systems.selection.SelectionComponent;
import net.midalor.grandpatable.logic.systems.token.Color;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.model.board.Board;
import net.midalor.grandpatable.model.board.Cell;
import net.midalor.grandpatable.model.board.Move;
import net.midalor.grandpatable.model.levels.LevelCatalog;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.model.progress.state.PuzzleState;
import net.midalor.grandpatable.tutorial.animation.HintTransform;

/**
 * The puzzle being played: its book (chapter) and level, the board with the level's boxes in the
 * registry's entity world, the moves made and their result (PuzzleState), and the table's drawer
 * and solution player.
 */
public class Game implements GridProvider {
    /**
     * The box letters of the level rows, each at its Color's ordinal.
     */
    private static final String COLOURS = "?RGBYVKA";

    private final EntityWorld world = GameRegistry.getInstance().getEntityWorld();
    private final GridScale scale = GameRegistry.getInstance().getGridScale();
    private final Board board = new Board(world, scale);
    private final PuzzleState puzzleState = new PuzzleState(this);
    private final InventoryBoard inventoryBoard = new InventoryBoard();
    private final MinigameBoard minigameBoard = new MinigameBoard(this);
    private final Array<UUID> boxes = new Array<UUID>();
    private int book;
    private int level;

    /**
     * The screen passes its size, which the board does not use: each level gives its own. The
     * first puzzle is loaded.
     */
    public Game(int width, int height) {
        setLevel(0, 0);
    }

    public int getBook() {
        return book;
    }

    public int getLevel() {
        return level;
    }

    public Board getBoard() {
        return board;
    }

    @Override
    public Grid getGrid() {
        return board;
    }

    public PuzzleState getPuzzleState() {
        return puzzleState;
    }

    /**
     * The result of the puzzle: the puzzle state, whose stars follow from the moves made.
     */
    public PuzzleState getResult() {
        return puzzleState;
    }

    public InventoryBoard getInventoryBoard() {
        return inventoryBoard;
    }

    public MinigameBoard getMinigameBoard() {
        return minigameBoard;
    }

    /**
     * Loads the puzzle into the board and the entity world, in place of the current one. A place
     * with no puzzle leaves the current one.
     */
    public void setLevel(int book, int level) {
        LevelCatalog.Entry entry = LevelCatalog.getInstance().getEntry(book, level);
        if (entry == null) {
            return;
        }
        for (UUID id : boxes) {
            world.removeEntity(id);
        }
        boxes.clear();
        this.book = book;
        this.level = level;
        board.load(entry.rows.toArray(String.class));
        for (int row = 0; row < entry.rows.size; row++) {
            for (int column = 0; column < entry.rows.get(row).length(); column++) {
                int colour = COLOURS.indexOf(entry.rows.get(row).charAt(column));
                if (colour > 0) {
                    addBox(board.getCellAt(column, row), Color.values()[colour]);
                }
            }
        }
        puzzleState.clear(entry);
    }

    public void nextLevel() {
        setLevel(book, level + 1);
    }

    /**
     * Goes on to the next puzzle, in the next book after a book's last; after the very last
     * puzzle it starts that one again.
     */
    public void skipLevel() {
        if (LevelCatalog.exists(book, level + 1)) {
            setLevel(book, level + 1);
        } else if (LevelCatalog.exists(book + 1, 0)) {
            setLevel(book + 1, 0);
        } else {
            reset();
        }
    }

    /**
     * Starts the puzzle again.
     */
    public void reset() {
        setLevel(book, level);
    }

    /**
     * Makes the move the board holds as pending and counts it.
     */
    public void commitMove() {
        Move move = board.commitPending();
        if (move != null) {
            puzzleState.record(move);
            ChapterProgress.getInstance().markPlayed(book, level);
        }
    }

    /**
     * True once every box of the puzzle is cleared.
     */
    public boolean isSolved() {
        for (UUID id : boxes) {
            if (!world.getComponent(id, Token.class).isScheduled()) {
                return false;
            }
        }
        return boxes.size > 0;
    }

    private void addBox(Cell cell, Color color) {
        int x = cell.getTransform().getX();
        int z = cell.getTransform().getZ();
        UUID id = world.createEntity();
        FrameComponent frame = new FrameComponent();
        frame.set(scale.columnToX(x), 0f, scale.layerToZ(z));
        Token token = new Token(color);
        token.resetStart();
        world.addComponent(id, new PositionComponent(x, 0, z));
        world.addComponent(id, frame);
        world.addComponent(id, token);
        // MotionComponent(column, layer) eases the frame's X to the first and its Z to the second.
        world.addComponent(id, new MotionComponent(x, z));
        world.addComponent(id, new FlagComponent());
        world.addComponent(id, new SelectionComponent());
        world.addComponent(id, new LightTag());
        world.addComponent(id, new LightComponent("glow"));
        world.addComponent(id, new SwitchComponent((char) ('0' + (color.ordinal() - 1) % 6)));
        world.addComponent(id, new HintTransform());
        world.addComponent(id, new GestureTag());
        world.addComponent(id, new ModelComponent("lamp-" + color.name().toLowerCase(Locale.ROOT)));
        cell.addEntity(id);
        boxes.add(id);
    }
}
