/*
 * Orbits the camera horizontally around the orientation's focus. Each update steps toward the
 * remaining yaw angle through GeometryUtils.stepToward, with the step limited by blendSpeed *
 * elapsed. It then rotates the camera position around the focus in the XZ plane and reports the
 * movement as a follow offset, so following does not pull the camera back.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.math.MutableVector;

class YawController
{
    private float remainingAngle;
    private float blendSpeed;
    final CameraOrientation orientation;
    private MutableVector before;
    private MutableVector movement;


    YawController(CameraOrientation orientation)
    {
        this.orientation = orientation;
        before = new MutableVector();
        movement = new MutableVector();

    }


    void update(float elapsed)
    {

        float maxDelta = blendSpeed * elapsed;
        float appliedAngle = GeometryUtils.stepToward(0, remainingAngle, maxDelta);
        remainingAngle -= appliedAngle;
        before.set(orientation.camera.position);

        // To rotate the camera around the Y=0 world plane we rotate the camera
        // position around the focus, from which we only keep the X and Z
        // coordinates (height
        // is kept)


        rotateAround(orientation.camera.position, orientation.focus, appliedAngle);
        movement.set(new Vector3(orientation.camera.position).sub(before));

        orientation.rig.pose.addOffset(movement);


    }


    void rotateAround(Vector3 point, Vector3 pivot, float angle)
    {
        float c = MathUtils.cosDeg(angle);
        float s = MathUtils.sinDeg(angle);
        // The old x is kept in a local because the new z still needs it after point.x is
        // overwritten.
        float x = point.x;
        float z = point.z;

        // E.g. point (2, 5, 0) rotated around the origin by 90 degrees gives about (0, 5, 2); y is
        // left untouched.
        point.x = (x - pivot.x) * c - (z - pivot.z) * s + pivot.x;
        point.z = (x - pivot.x) * s + (z - pivot.z) * c + pivot.z;


    }
}
