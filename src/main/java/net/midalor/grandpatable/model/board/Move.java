package net.midalor.grandpatable.model.board;

import java.util.UUID;

/**
 * One move of a box from a cell to another.
 */
public class Move {
    public final UUID id;
    public final Cell from;
    public final Cell to;

    public Move(UUID id, Cell from, Cell to) {
        this.id = id;
        this.from = from;
        this.to = to;
    }
}
