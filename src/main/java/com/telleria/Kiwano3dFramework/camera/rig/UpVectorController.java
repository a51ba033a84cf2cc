/*
 * Blends the camera's up vector toward a requested unit direction, covering a fraction blendSpeed
 * * elapsed of the gap on each update.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.graphics.Camera;
import com.telleria.Kiwano3dFramework.math.MutableVector;

public class UpVectorController
{

    float blendSpeed;
    MutableVector up;
    Camera camera;


    UpVectorController(Camera camera)
    {
        this.camera = camera;
        up = new MutableVector(0, 1, 0);
    }


    public void setUp(float x, float y, float z, float speed)
    {

        up.set(x, y, z);
        up.nor();
        blendSpeed = speed;

    }


    public void update(float elapsed)
    {

        // blendSpeed stays 0 until setUp is called, so until then up does not change.
        camera.up.lerp(up, blendSpeed * elapsed);
    }

}
