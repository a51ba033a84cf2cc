/*
 * Decides where the camera looks and which point the rig orbits. With no target set, each apply
 * intersects the camera's view ray with the Y=0 ground plane and takes the hit as positionGoal.
 * After setTarget, the camera direction is blended toward the target and positionGoal is lerped to
 * it. CameraOrientation reads positionGoal as its focus, so apply has to run before the
 * orientation update.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.telleria.Kiwano3dFramework.math.MutableVector;

public class CameraTarget
{
    private float blendSpeed;
    private MutableVector pendingTarget;
    private Camera camera;
    private MutableVector directionGoal;
    private MutableVector positionGoal;
    private boolean positionInitialized;
    private MutableVector scratchVector;
    private Ray pickRay;
    private Plane groundPlane;
    private MutableVector scratchPosition;


    CameraTarget(Camera camera)
    {
        this.camera = camera;
        // directionGoal starts as a copy of the initial direction, so lerpDirection has nothing to
        // blend toward until a target is aimed at.
        directionGoal = new MutableVector(camera.direction);
        positionGoal = new MutableVector(new Vector3(camera.position).add(camera.direction));
        positionInitialized = false;
        scratchPosition = new MutableVector();
        scratchVector = new MutableVector();
        // The plane and ray built from zeroed scratch vectors are placeholders; followGround sets
        // both before each intersection.
        groundPlane = new Plane(scratchPosition, scratchVector, scratchVector);
        pickRay = new Ray(scratchVector, scratchVector);

    }


    public MutableVector getPositionGoal()
    {
        return positionGoal;
    }


    public void setTarget(MutableVector targetPosition, float speed)
    {
        // The caller's vector is kept by reference, so moving that vector later moves the aim on
        // every frame.
        pendingTarget = targetPosition;
        blendSpeed = speed;

        // Only the first setTarget resets positionGoal to one direction step ahead of the current
        // camera position.
        if (!positionInitialized)
        {

            positionGoal.set(new Vector3(camera.position).add(camera.direction));
            positionInitialized = true;
        }
    }


    void apply(float elapsed)
    {

        applyTarget(elapsed);
        lerpDirection(elapsed);
        followGround(elapsed);
    }


    /**
     * The script usually just intersects the aim ray with the ground. You may specify any position
     * to aim at, by calling setTarget, instead of the ground.
     */
    private void followGround(float elapsed)
    {

        if (pendingTarget != null)
        { // A manual target position has been set
            // Covers a fraction blendSpeed * elapsed of the remaining gap; e.g. speed 2 and
            // elapsed 0.25 close half of it.
            positionGoal.lerp(pendingTarget, blendSpeed * elapsed);


        }
        else
        { // Scripted behavior: we intersect the camera ray with the ground

            // We want to move in the Y=0 ground plane
            groundPlane.set(scratchPosition.set(0, 0, 0), scratchVector.set(0, +1, 0));
            pickRay.set(camera.position, camera.direction); // The camera ray
            // With no hit, such as a ray parallel to the ground or pointing away from it,
            // positionGoal keeps its last value.
            if (Intersector.intersectRayPlane(pickRay, groundPlane, scratchPosition))
            {

                positionGoal.set(scratchPosition);
            }
        }
    }


    private void aimAt(float x, float y, float z, float speed)
    {
        scratchPosition.set(x, y, z);
        scratchPosition.sub(camera.position);
        scratchPosition.nor();
        directionGoal.set(scratchPosition);
        blendSpeed = speed;
    }


    private void applyTarget(float elapsed)
    {
        if (pendingTarget != null)
        {
            aimAt(pendingTarget.x, pendingTarget.y, pendingTarget.z, blendSpeed);
        }
    }


    private void lerpDirection(float elapsed)
    {
        // blendSpeed stays 0 until setTarget is called, so before then the direction is left as it
        // is.
        camera.direction.lerp(directionGoal, blendSpeed * elapsed);
    }
}
