/*
 * Keeps the camera aimed at a focus point. Each update copies the targeting goal into focus, lets
 * yaw and pitch orbit the camera around it, then turns the camera to look at it.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.graphics.Camera;
import com.telleria.Kiwano3dFramework.math.MutableVector;

class CameraOrientation
{
    Camera camera;
    YawController yaw;
    PitchController pitch;
    MutableVector focus;
    CameraRig rig;


    CameraOrientation(Camera camera, CameraRig parent)
    {
        this.camera = camera;
        this.rig = parent;
        yaw = new YawController(this);
        pitch = new PitchController(this);
        focus = new MutableVector();

    }


    void update(float elapsed)
    {
        // Focus must be refreshed before yaw and pitch run, because both rotate the camera around
        // it.
        focus.set(rig.targeting.getPositionGoal());
        yaw.update(elapsed);
        pitch.update(elapsed);


        // Finally, the camera lookAt the point we are looking at

        camera.lookAt(focus.getX(), focus.getY(), focus.getZ());
    }
}
