package com.telleria.Kiwano3dFramework.grid;

/**
 * Implemented by objects that can hand out the Grid they hold.
 */
public interface GridProvider {
    
    /**
     * @return - grid provided by this object.
     */
	Grid getGrid();
}
