/*
 * Per-frame timing facade: update samples the smoothed delta, getDelta returns it, and advance
 * hands the seconds to DebugLog.
 */
package com.telleria.Kiwano3dFramework.update;

import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.timing.DeltaSmoother;

public class FrameClock
{
    DeltaSmoother timer = new DeltaSmoother();


    public FrameClock(EntityWorld entityWorld)
    {

    }


    public void update()
    {
        // Call this before getDelta each frame, or getDelta returns the previous sample.
        timer.sample();
    }


    public void advance(float seconds)
    {
        DebugLog.update(seconds);
    }


    public float getDelta()
    {

        return timer.getScaledDelta();

    }
}
