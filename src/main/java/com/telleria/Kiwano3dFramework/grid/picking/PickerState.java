/*
 * Holds a grid scale, a reusable ray and a plane built from the upward normal (0, 1, 0) through
 * the origin, which is the y = 0 ground plane that GridPicker also starts with.
 */
package com.telleria.Kiwano3dFramework.grid.picking;

import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.collision.Ray;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.grid.GridScale;

public class PickerState {

    GridScale scale;
    private Ray pickRay;
    MutableVector origin;
    MutableVector direction;
    Plane groundPlane;


    public PickerState(GridScale scale)
    {
        this.pickRay = new Ray(new MutableVector(), new MutableVector());
        this.scale = scale;

        this.origin = new MutableVector( 0, 0F, 0);
        this.direction = new MutableVector(0, 1F, 0);
        this.groundPlane = new Plane(direction, origin);
    }
}
