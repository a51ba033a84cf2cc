package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * Owns one controller per camera aspect and drives them in a fixed order each frame.
 */
public class CameraRig
{
    RigContext pose;
    CameraTarget targeting;
    CameraOrientation orientation;
    FieldOfViewController fieldOfView;
    UpVectorController upVector;
    private Camera camera;


    public CameraRig(Camera camera, float minFov, float maxFov)
    {

        this.camera = camera;
        pose = new RigContext(camera);
        targeting = new CameraTarget(camera);
        orientation = new CameraOrientation(camera, this);
        fieldOfView = new FieldOfViewController(camera, minFov, maxFov);
        upVector = new UpVectorController(camera);
    }


    public Camera getCamera()
    {
        return camera;
    }


    /**
     * Position first, then the look point, orbiting around it, field of view and up vector;
     * camera.update() runs last so the matrices include every change.
     */
    public void update(float elapsed)
    {
        pose.update(elapsed);
        targeting.apply(elapsed);
        orientation.update(elapsed);
        fieldOfView.update(elapsed);
        upVector.update(elapsed);

        camera.update();
    }


    /*
     * API you can use to script the camera. Use them any time you want before update().
     */
    public void setUpDirection(float x, float y, float z, float speed)
    {
        upVector.setUp(x, y, z, speed);
    }


    /**
     * The camera moves toward followPoint plus offset; followPoint is read on each update, so a
     * moving point is tracked.
     */
    public void followPoint(MutableVector followPoint, Vector3 offset, float speed)
    {
        pose.follow(followPoint, offset, speed);

    }


    /**
     * Same as moveTo with the vector's components.
     */
    public void moveToPoint(MutableVector targetPosition, float speed)
    {
        moveTo(targetPosition.x, targetPosition.y, targetPosition.z, speed);
    }


    /**
     * The offsetX/offsetY/offsetZ values reach the follow as the offset added to the target
     * position.
     */
    public void moveToPointWithOffset(MutableVector targetPosition, float offsetX, float offsetY,
                                      float offsetZ,
                                      float speed)
    {
        setPose(targetPosition.getX(), targetPosition.getY(), targetPosition.getZ(), offsetX, offsetY,
                offsetZ,
                speed);
    }


    public void setPose(float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed)
    {
        pose.setPositionTarget(x, y, z, offsetX, offsetY, offsetZ, speed);
    }


    public void setOrientation(MutableVector targetPosition, float speed)
    {
        targeting.setTarget(targetPosition, speed);
    }


    /**
     * Same as setPose with a zero offset.
     */
    public void moveTo(float x, float y, float z, float speed)
    {
        pose.setPosition(x, y, z, speed);
    }


    /**
     * Orbits the camera up or down around the look point by degrees, keeping its distance, at
     * most speed degrees a second; a negative angle pitches up. It stops near straight up or down.
     */
    public void pitch(float degrees, float speed)
    {
        orientation.pitch.pitch(degrees, speed);
    }


    /**
     * The field of view only changes while each step stays within the min and max given to the
     * constructor.
     */
    public void setFieldOfView(float degrees, float speed)
    {
        fieldOfView.setTargetFov(degrees, speed);

    }
}
