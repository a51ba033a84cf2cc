package net.midalor.grandpatable.model.board;

import com.badlogic.gdx.math.Vector2;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.Direction;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.Grid;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import java.util.UUID;

import net.midalor.grandpatable.logic.systems.frozen.FrozenComponent;
import net.midalor.grandpatable.logic.systems.motion.MotionComponent;
import net.midalor.grandpatable.logic.systems.selection.SelectionComponent;
import net.midalor.grandpatable.logic.systems.token.Color;
import net.midalor.grandpatable.logic.systems.token.Token;

/**
 * The puzzle board: one row of cells, width columns by depth layers, some of them missing. A box
 * (an entity with a Token) slides in a direction until a board edge, a missing cell or another
 * token stops it. North is +z and west is +x; on screen north is up and east is right.
 */
public class Board implements Grid {
    /**
     * How near its cell a box's frame must be to count as placed.
     */
    private static final float PLACED = 0.05f;

    private final EntityWorld world;
    private final GridScale scale;
    private Cell[][] cells = new Cell[0][0];
    private int width;
    private int depth;
    private ClearListener listener;
    private UUID pendingId;
    private Cell pendingTarget;

    public Board(EntityWorld world, GridScale scale) {
        this.world = world;
        this.scale = scale;
    }

    /**
     * Builds empty cells from a level's rows, top row first: '-' is no cell and '*' a frozen cell.
     */
    public void load(String[] rows) {
        depth = rows.length;
        width = 0;
        for (String row : rows) {
            width = Math.max(width, row.length());
        }
        cells = new Cell[width][depth];
        for (int row = 0; row < depth; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                char c = rows[row].charAt(column);
                if (c != '-') {
                    Cell cell = new Cell(world, width - 1 - column, 0, depth - 1 - row);
                    if (c == '*') {
                        cell.addSystem(new FrozenComponent());
                    }
                    cells[width - 1 - column][depth - 1 - row] = cell;
                }
            }
        }
        pendingId = null;
    }

    /**
     * The cell at a column counted from the left and a row counted from the top, as the level
     * rows and screen show them, or null.
     */
    public Cell getCellAt(int column, int row) {
        return getCell(width - 1 - column, 0, depth - 1 - row);
    }

    /**
     * @return the cell, or null outside the board or where it has no cell
     */
    @Override
    public Cell getCell(int column, int row, int layer) {
        if (column < 0 || column >= width || row != 0 || layer < 0 || layer >= depth) {
            return null;
        }
        return cells[column][layer];
    }

    public Cell getCell(PositionComponent position) {
        return getCell(position.getX(), position.getY(), position.getZ());
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return 1;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    /**
     * The board's larger side, in cells.
     */
    public int getSize() {
        return Math.max(width, depth);
    }

    public Cell findNeighbour(Direction direction, int x, int y, int z) {
        switch (direction) {
            case NORTH: return getCell(x, y, z + 1);
            case SOUTH: return getCell(x, y, z - 1);
            case WEST: return getCell(x + 1, y, z);
            case EAST: return getCell(x - 1, y, z);
            default: return null;
        }
    }

    public Cell getNeighbor(Direction direction, EntityManager cell) {
        PositionComponent p = cell.getTransform();
        return findNeighbour(direction, p.getX(), p.getY(), p.getZ());
    }

    /**
     * Cells next to each other are connected; a missing neighbour (null) is not.
     */
    public boolean isConnected(EntityManager cell, EntityManager neighbour) {
        return cell != null && neighbour != null;
    }

    /**
     * True when the cell at x, y, z exists and no token but the given entity's stands in it.
     */
    public boolean hasEntityAt(int x, int y, int z, UUID entityId) {
        Cell cell = getCell(x, y, z);
        return cell != null && isFree(cell, entityId);
    }

    private boolean isFree(Cell cell, UUID entityId) {
        UUID token = cell.findEntity(Token.class);
        return token == null || token.equals(entityId);
    }

    /**
     * The token entity in the cell at that position, or null.
     */
    public UUID findEntityAt(PositionComponent position) {
        Cell cell = getCell(position);
        return cell == null ? null : cell.findEntity(Token.class);
    }

    /**
     * Free cells the box can slide over in that direction, plus its own; 0 when it cannot move
     * that way.
     */
    public int countSlots(Direction direction, UUID entityId) {
        int slots = 0;
        Cell cell = getCell(position(entityId));
        while ((cell = getNeighbor(direction, cell)) != null && isFree(cell, entityId)) {
            slots++;
        }
        return slots == 0 ? 0 : slots + 1;
    }

    /**
     * The cell a box comes to when slid in that direction: its own cell when it cannot move. The
     * move is kept as pending until commitPending.
     */
    public EntityManager getEntity(Direction direction, UUID entityId) {
        Cell target = getCell(position(entityId));
        Cell next;
        while (canSnap(entityId) && (next = getNeighbor(direction, target)) != null && isFree(next, entityId)) {
            target = next;
        }
        pendingId = entityId;
        pendingTarget = target;
        return target;
    }

    /**
     * True when the entity's cell is within range (world units) of its pending target: the move
     * would take it nowhere.
     */
    public boolean isInRange(UUID entityId, float range) {
        PositionComponent from = position(entityId);
        PositionComponent to = entityId.equals(pendingId) ? pendingTarget.getTransform() : from;
        return Vector2.dst(scale.columnToX(from.getX()), scale.layerToZ(from.getZ()),
                scale.columnToX(to.getX()), scale.layerToZ(to.getZ())) <= range;
    }

    /**
     * Makes the pending move.
     *
     * @return the move, or null when there was none or it led nowhere
     */
    public Move commitPending() {
        UUID id = pendingId;
        pendingId = null;
        if (id == null || pendingTarget == getCell(position(id))) {
            return null;
        }
        Move move = new Move(id, getCell(position(id)), pendingTarget);
        moveEntity(id, move.to);
        return move;
    }

    /**
     * Puts the entity in the cell and sends its motion there.
     */
    public void moveEntity(UUID entityId, Cell to) {
        PositionComponent position = position(entityId);
        getCell(position).removeEntity(entityId);
        to.addEntity(entityId);
        position.setFrom(to.getTransform());
        MotionComponent motion = world.getComponent(entityId, MotionComponent.class);
        if (motion != null) {
            motion.setTarget(scale.columnToX(position.getX()), scale.layerToZ(position.getZ()));
        }
    }

    /**
     * Only boxes with motion move.
     */
    public boolean canSnap(UUID entityId) {
        return !isAnchored(entityId) && isOnBoard(entityId);
    }

    public boolean isAnchored(UUID entityId) {
        return !world.hasComponent(entityId, MotionComponent.class);
    }

    public boolean isSelected(UUID entityId) {
        SelectionComponent selection = world.getComponent(entityId, SelectionComponent.class);
        return selection != null && selection.isSelected();
    }

    public boolean isOnBoard(UUID entityId) {
        PositionComponent position = position(entityId);
        Cell cell = position == null ? null : getCell(position);
        return cell != null && cell.holds(entityId);
    }

    /**
     * True when the entity's frame has come to its cell.
     */
    public boolean isPlaced(UUID entityId) {
        FrameComponent frame = world.getComponent(entityId, FrameComponent.class);
        PositionComponent position = position(entityId);
        return frame == null || Vector2.dst(frame.x, frame.z,
                scale.columnToX(position.getX()), scale.layerToZ(position.getZ())) < PLACED;
    }

    /**
     * True when no token is left on the board that is not yet cleared.
     */
    public boolean isEmpty() {
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                Token token = cells[x][z] == null ? null : (Token) cells[x][z].getComponent(Token.class);
                if (token != null && !token.isScheduled()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts the tokens of that colour, telling the clear listener of every cell on the way.
     */
    public int countTokens(Color color) {
        int count = 0;
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                Cell cell = cells[x][z];
                if (cell != null) {
                    if (listener != null) {
                        listener.onCell(cell, cell);
                    }
                    Token token = (Token) cell.getComponent(Token.class);
                    if (token != null && token.getColor() == color) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public void setClearListener(ClearListener listener) {
        this.listener = listener;
    }

    private PositionComponent position(UUID entityId) {
        return world.getComponent(entityId, PositionComponent.class);
    }
}
