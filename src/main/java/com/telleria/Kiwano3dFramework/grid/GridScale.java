/*
 * Maps world coordinates to grid indices using one cell size per axis, and maps them back. The
 * to-index methods divide by the cell size and clamp negatives to 0 but set no upper bound, so
 * callers such as GridPicker check the result against the grid size.
 */
package com.telleria.Kiwano3dFramework.grid;

import com.badlogic.gdx.math.MathUtils;

/**
 * Converts between world coordinates and grid cell indices.
 */
public class GridScale {

    float cellWidth;
    float cellHeight;
    float cellDepth;

    public GridScale(float cellWidth, float cellHeight, float cellDepth)
    {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.cellDepth = cellDepth;
    }

    public void setCellSize(float cellWidth, float cellHeight, float cellDepth) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.cellDepth = cellDepth;
    }

    public int toColumn(float in_x) {
        // Rounds to the nearest column: with cellWidth 2, x = 2.9 gives 1.45 and column 1, while x
        // = 3.1 gives 1.55 and column 2.
        int column = MathUtils.round(in_x / cellWidth);
        column =(column<0) ? 0 : column;
        return column;
    }

    public int toRow(float in_y) {

        // Rows use floor, unlike columns and layers: with cellHeight 2, y = 3.9 gives row 1.
        int row = MathUtils.floor(in_y / cellHeight);
        row =(row<0)?0:row;
        return row;
    }

    public int toLayer(float in_z) {
        int layer = MathUtils.round(in_z / cellDepth);
        layer= (layer<0)?0:layer;
        return layer;
    }

    /**
     * @param in_columnX the column number
     */
    public float columnToX(int in_columnX) {
        // With cellWidth 2, columnToX(1) gives 2, which toColumn maps back to 1.
        return cellWidth * in_columnX;
    }

    /**
     * @param in_rowY the Y row id
     */
    public float rowToY(int in_rowY) {
        return cellHeight * in_rowY;
    }

    public float layerToZ(int in_layerZ) {
        return cellDepth * in_layerZ;
    }
}
