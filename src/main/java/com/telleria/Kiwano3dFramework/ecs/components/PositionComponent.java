package com.telleria.Kiwano3dFramework.ecs.components;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

/**
 * An entity's grid cell: x is the column, y the row and z the layer.
 */
public class PositionComponent implements Component {
    private int x, y, z;

    public PositionComponent(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    /**
     * Copies all three coordinates of other.
     */
    public void setFrom(PositionComponent other) {
        x = other.x;
        y = other.y;
        z = other.z;
    }
}
