package net.midalor.grandpatable.layout;

import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import com.telleria.Kiwano3dFramework.grid.picking.GridPicker;

import net.midalor.grandpatable.model.board.Board;
import net.midalor.grandpatable.render.layout.Angles;

/**
 * Picks board cells under the screen, with the board placed where Angles puts it on the table.
 */
public class BoardLayout extends GridPicker {
    private final Board board;

    public BoardLayout(Board board, GridScale scale) {
        super(board, scale);
        this.board = board;
    }

    /**
     * @return the board cell under the screen point, or null, also where the ray misses the table
     */
    @Override
    public EntityManager pickCell(float screenX, float screenY, CameraRig rig, int row) {
        if (!pickOnLayer(screenX, screenY, rig.getCamera(), row, hitPoint)) {
            return null;
        }
        return board.getCell(scale.toColumn(hitPoint.getX() - Angles.toX(board)), row,
                scale.toLayer(hitPoint.getZ() - Angles.toZ(board)));
    }
}
