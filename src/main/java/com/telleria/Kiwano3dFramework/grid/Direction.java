package com.telleria.Kiwano3dFramework.grid;

/**
 * Direction is set of directions used by grids.
 */
public enum Direction {
    /**
     * Code that switches over Direction must also handle UNKNOWN.
     */
    NORTH, SOUTH, EAST, WEST, UNKNOWN
}
