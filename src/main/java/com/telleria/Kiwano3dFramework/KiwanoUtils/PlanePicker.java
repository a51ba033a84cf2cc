package com.telleria.Kiwano3dFramework.KiwanoUtils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * Convinient tool to pick point in 3d world that corresponds to screen coordinates
 *
 */
public class PlanePicker {

    protected MutableVector temp = new MutableVector();
    protected MutableVector planePoint = new MutableVector(0, 0, 0);
    /**
     * The fixed up normal (0, 1, 0) keeps the pick plane horizontal; only its height changes per
     * call.
     */
    protected MutableVector planeNormal = new MutableVector(0, 1, 0);
    protected Plane plane = new Plane(planeNormal, planePoint);

    public PlanePicker(){
        super();
    }

    /** Picks the point on the horizontal plane at height planeY that lies under the given screen coordinates.
     * @param camera The {@link Camera} used to construct the pick ray.
     * @param px X coordinate.
     * @param py Y coordinate.
     * @param planeY Height of the plane.
     * @param intersection Receives the intersection point.
     * @return whether the ray hits the plane. */
    public boolean pickOnPlane(Camera camera, float px, float py, float planeY,
                MutableVector intersection){
        planePoint.setY(planeY);
        // The plane stores its own distance term, so it must be set again after planePoint
        // changes.
        plane.set(planePoint, planeNormal);
        // px and py are screen coordinates; use intersection only when this returns true.
        return Intersector.intersectRayPlane(camera.getPickRay(px, py), plane, intersection);
    }

    /**
     * Converts vec in place from world to screen coordinates.
     */
    public void project(Camera camera, MutableVector vec){
        camera.project(vec);
    }



}
