package net.midalor.grandpatable.render.layout;

import com.telleria.Kiwano3dFramework.grid.Grid;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.model.board.Board;

/**
 * Where the board lies on the table: the world offset of its cell 0,0, which centres it under the
 * in-game camera, and its size in columns and rows.
 */
public class Angles {
    /**
     * The table point the in-game camera looks at.
     */
    private static final float CENTER_X = 4.6f;
    private static final float CENTER_Z = 2.325f;

    public static float toX(Board board) {
        GridScale scale = GameRegistry.getInstance().getGridScale();
        return CENTER_X - scale.columnToX(board.getWidth() - 1) / 2f;
    }

    public static float toZ(Board board) {
        GridScale scale = GameRegistry.getInstance().getGridScale();
        return CENTER_Z - scale.layerToZ(board.getDepth() - 1) / 2f;
    }

    public static int getColumns(Grid grid) {
        return grid.getWidth();
    }

    public static int getRows(Grid grid) {
        return grid.getDepth();
    }
}
