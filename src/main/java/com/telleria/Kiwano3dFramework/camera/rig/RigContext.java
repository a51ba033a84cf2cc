/*
 * Holds the state shared by the rig's position helpers: the camera, a scratch vector, and the
 * offset positioner, follow point and distance keeper that requests are routed through. Pose
 * requests from CameraRig land on the offset positioner or the follow point. Yaw and pitch report
 * their movement through addOffset.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.telleria.Kiwano3dFramework.math.MutableVector;

class RigContext
{
    Camera camera;
    OffsetPositioner offsetPositioner;
    FollowPoint followPoint;
    DistanceKeeper distanceKeeper;
    /**
     * DistanceKeeper and FollowPoint both write scratch within one update, so it holds nothing
     * from one call to the next.
     */
    MutableVector scratch;
    private MutableVector pickPoint;
    private MutableVector planePoint;
    private Plane groundPlane;
    private Ray pickRay;


    RigContext(Camera camera)
    {
        this.camera = camera;
        offsetPositioner = new OffsetPositioner(this);
        followPoint = new FollowPoint(this);
        distanceKeeper = new DistanceKeeper(this);
        scratch = new MutableVector(0, 0, 0);
        pickPoint = new MutableVector(0, 0, 0);
        planePoint = new MutableVector(0, 0, 0);
        groundPlane = new Plane(scratch, pickPoint, planePoint);
        pickRay = new Ray(pickPoint, pickPoint);
    }


    public void addOffset(MutableVector delta)
    {
        followPoint.addOffset(delta);
    }


    void update(float elapsed)
    {
        // The distance keeper runs first, so the position it sets is followed in the same frame.
        distanceKeeper.update(elapsed);
        followPoint.update(elapsed);
    }


    void setPosition(float x, float y, float z, float speed)
    {

        offsetPositioner.setPosition(x, y, z, speed);
    }


    void setPositionTarget(float x, float y, float z, float offsetX, float offsetY, float
            offsetZ, float speed)
    {
        offsetPositioner.setPositionTarget(x, y, z, offsetX, offsetY, offsetZ, speed);
    }


    void follow(MutableVector followPoint, Vector3 offset, float speed)
    {
        this.followPoint.follow(followPoint, offset, speed);
    }
}
