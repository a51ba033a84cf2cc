/*
 * Samples libGDX's frame delta and passes it through GeometryUtils.smooth with the inverse window.
 * The result is returned multiplied by a speed factor that starts at 1.
 */
package com.telleria.Kiwano3dFramework.timing;

import com.badlogic.gdx.Gdx;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

public class DeltaSmoother
{

    private static float defaultSpeed = 1f;

    private final float inverseWindow;
    private float smoothedDelta;
    private float speed = defaultSpeed;


    public DeltaSmoother()
    {
        this(16f);


    }


    public DeltaSmoother(float smoothingWindow)
    {
        // The default window of 16 gives 0.0625.
        inverseWindow = 1f / smoothingWindow;

    }


    public float getScaledDelta()
    {
        // Returns 0 until sample is first called.
        return speed * smoothedDelta;
    }


    public void sample()
    {
        smoothedDelta = GeometryUtils.smooth(Gdx.graphics.getDeltaTime(), inverseWindow);
    }
}
