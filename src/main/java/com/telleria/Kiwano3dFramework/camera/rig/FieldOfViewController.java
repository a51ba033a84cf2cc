package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

public class FieldOfViewController
{


    private float minFov;
    private float maxFov;
    private float targetFov;
    private float fovSpeed;
    private PerspectiveCamera camera;


    /*
     * @param pcamera The camera must be a PerspectiveCamera.
     */
    public FieldOfViewController(Camera pcamera, float minFov, float maxFov)
    {

        // Only checked when assertions are enabled; otherwise other camera types fail on the cast
        // below with ClassCastException.
        assert pcamera instanceof PerspectiveCamera;
        camera = (PerspectiveCamera) pcamera;
        this.minFov = minFov;
        this.maxFov = maxFov;

    }


    public void setTargetFov(float degrees, float speed)
    {
        targetFov = degrees;
        fovSpeed = speed;
    }


    public void update(float elapsed)
    {

        // Like the rig's position and target, each update covers speed x elapsed of what is left.
        float appliedDegrees = GeometryUtils.stepToward(camera.fieldOfView, targetFov,
                Math.abs(targetFov - camera.fieldOfView) * fovSpeed * elapsed);
        // A step that would leave the min..max range is skipped, so the field of view stays where
        // it is instead of being clamped.
        if (GeometryUtils.isWithin(appliedDegrees, minFov, maxFov))
        {

            camera.fieldOfView = appliedDegrees;
        }

    }
}
