package net.midalor.grandpatable.model;

import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

/**
 * The table's drawer, seen in the drawer view: it slides open and shut, 0 being shut and 1 open.
 */
public class InventoryBoard {
    /**
     * Openings per second.
     */
    private static final float SPEED = 2f;
    private boolean open;
    private float opening;

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public float getOpening() {
        return opening;
    }

    public void update(float delta) {
        opening = GeometryUtils.stepToward(opening, open ? 1f : 0f, delta * SPEED);
    }
}
