package com.telleria.Kiwano3dFramework.grid.picking;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.Grid;
import com.telleria.Kiwano3dFramework.grid.GridScale;

/**
 * Picks cell based on Y axis only.
 * Returns cell Entity [EntityManager] with specified Information
 */
public class GridPicker  {

    protected Grid grid;
    protected GridScale scale;

    // Preallocated elements
    protected MutableVector hitPoint;

    //Picking plane:
    protected MutableVector planeOrigin;
    protected MutableVector planeNormal;
    /**
     * Plane, origin, normal and hitPoint are reused on every pick, so one picker should serve one
     * caller at a time.
     */
    protected Plane plane;

    /**
     *
     * @param scale - best when grid and picker are using same / referenced scale
     */
    public GridPicker(Grid grid, GridScale scale)
    {
        this.grid = grid;
        this.scale = scale;

        this.hitPoint = new MutableVector();

        this.planeOrigin = new MutableVector( 0, 0F, 0);
        this.planeNormal = new MutableVector(0, 1F, 0);
        // The Plane constructor takes the normal first. Plane.set in pickOnLayer takes the point
        // first.
        this.plane = new Plane(this.planeNormal, planeOrigin);	
    }

    /**
     * Picks cell with row = 0 (on the ground ... )
     * @param in_screenX
     * @param in_screenY
     * @param rig
     * @return
     */
    public EntityManager pickCell(float in_screenX, float in_screenY, CameraRig rig)
    {
        return pickCell(in_screenX, in_screenY, rig, 0);
    }


    /**
     * row is used directly as the grid row. Only column and layer come from the hit point; a ray
     * that misses the row's plane picks no cell.
     */
    public EntityManager pickCell(float in_screenX, float in_screenY, CameraRig rig, int row)
    {
        if (!pickOnLayer(in_screenX, in_screenY, rig.getCamera(), row, hitPoint))
        {
            return null;
        }
        // The hit point's X maps to the column and its Z maps to the layer.
        int x = scale.toColumn(hitPoint.getX());
        int z = scale.toLayer(hitPoint.getZ());

        // Any index outside the grid returns null instead of reaching getCell.
        if (x < grid.getWidth() && x >= 0)
        {
            if (row < grid.getHeight() && row >= 0)
            {
                if (z < grid.getDepth() && z >= 0)
                {
                    return grid.getCell(x,row,z);
                }
            }
        }
        return null;
    }

    /**
     * Picks point in world from mouse position, on the one Y only
     */
    public boolean pickOnLayer(float in_screenX, float in_screenY, Camera camera,
                               int row, MutableVector out_worldXZPoint)
    {
        // Only the height of the plane changes. Row 2 with cellHeight 1.5 puts the plane at y = 3.
        this.planeOrigin.setY(scale.rowToY(row));
        plane.set(planeOrigin, planeNormal);
        Ray pickRay = camera.getPickRay(in_screenX, in_screenY);

        // Returns false when the ray does not reach the plane.
        return Intersector.intersectRayPlane(pickRay, plane, out_worldXZPoint);
    }
}
