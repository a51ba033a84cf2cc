package com.telleria.Kiwano3dFramework.grid;

public interface Grid {

    /**
     * @param column
     * @param row
     * @param layer
     * @return cell at the given position
     */
    public EntityManager getCell(int column, int row, int layer);

    /**
     * Valid cell indices run from 0 to each size minus one.
     */
    public int getWidth();
    public int getHeight();
    public int getDepth();
    
}
