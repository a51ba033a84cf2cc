package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * Tilts the camera around the focus while keeping its distance, and stops near straight up or
 * down.
 */
class PitchController
{
    private float remainingAngle;
    private float blendSpeed;
    final CameraOrientation orientation;
    private MutableVector scratch;
    private MutableVector axis;
    private Plane plane;
    private MutableVector before;
    private MutableVector movement;
    Ray ray;
    MutableVector hit;
    Quaternion rotation;
    private MutableVector offset;


    PitchController(CameraOrientation orientation)
    {
        this.orientation = orientation;
        axis = new MutableVector();
        scratch = new MutableVector();
        rotation = new Quaternion(new MutableVector(), 0f);
        plane = new Plane(axis, scratch, scratch);
        before = new MutableVector();
        movement = new MutableVector();
        ray = new Ray(orientation.camera.position, orientation.camera.direction);
        hit = new MutableVector(0, 0, 0);
        offset = new MutableVector(0, 0, 0);

    }


    /**
     * Pitches by degrees from the current direction, at most speed degrees a second; a negative
     * angle pitches up.
     */
    void pitch(float degrees, float speed)
    {
        remainingAngle = degrees;
        blendSpeed = speed;
    }


    void update(float elapsed)
    {

        // A negative remaining angle counts as pitching up, a positive one as pitching down.
        boolean pitchingUp = remainingAngle < 0;
        boolean pitchingDown = remainingAngle > 0;
        // Pitching stops once the direction is almost vertical
        boolean targetedAtUp = orientation.camera.direction.dst(0, -1, 0) < .1f;
        boolean targetedAtDown = orientation.camera.direction.dst(0, 1, 0) < .1f;
        // && binds tighter than ||, so this reads (up and at-up) or (down and at-down).
        boolean pitchingTooMuch = pitchingUp && targetedAtUp || pitchingDown && targetedAtDown;
        if (pitchingTooMuch)
        {
            // Pending pitch is dropped, not kept for later.
            remainingAngle = 0;
        }
        else
        {

            float maxDelta = blendSpeed * elapsed;
            float appliedAngle = GeometryUtils.stepToward(0, remainingAngle, maxDelta);
            remainingAngle -= appliedAngle;
            before.set(orientation.camera.position);
            // Now pitchAround rotates the camera around the focus but keeping
            // the distance to the focus.

            pitchAround(orientation.focus, appliedAngle);
            movement.set(new Vector3(orientation.camera.position).sub(before));
            // As with yaw, the displacement becomes a follow offset so the next frame keeps it.
            orientation.rig.pose.addOffset(movement);
        }

    }


    /**
     * Rotates about direction x up, the camera's right axis; the axis field doubles as scratch
     * here.
     */
    private void rotate(Vector3 vector, float angle)
    {
        MutableVector tmpvec = axis;
        tmpvec.set(orientation.camera.direction);
        tmpvec.crs(orientation.camera.up);
        // libGDX Quaternion.set(axis, angle) takes the angle in degrees.
        rotation.set(tmpvec, angle);
        rotation.transform(vector);
    }


    private void pitchAround(MutableVector pivot, float angle)
    {


// We create a plane with Y as normal going through the focus
        plane.set(pivot, axis.set(0, 1, 0));


// We look at the focus
        orientation.camera.lookAt(pivot.x, pivot.y, pivot.z);
        // lookAt already set the direction; update() refreshes the matrices to match.
        orientation.camera.update();


// Now we intersect the view ray with the plane
        ray.set(orientation.camera.position, orientation.camera.direction);
        // Cleared so a missed intersection leaves the origin as the hit point.
        hit.set(0, 0, 0);
        // Return value ignored; a ray parallel to the plane leaves hit at the origin.
        Intersector.intersectRayPlane(ray, plane, hit);


// We remember the distance from the camera to the hit point

        float distance = hit.dst(orientation.camera.position);

// We set the camera position to the hit point
        orientation.camera.position.set(hit);

// rotate direction
        rotate(orientation.camera.direction, angle);

// We move the camera back along the rotated direction by the same distance
        offset.set(new Vector3(orientation.camera.direction).scl
                (-distance));
        // e.g. a distance of 5 puts the camera 5 units back from the hit point along the rotated
        // direction.
        orientation.camera.translate(
                offset.x,
                offset.y,
                offset.z);
    }
}
