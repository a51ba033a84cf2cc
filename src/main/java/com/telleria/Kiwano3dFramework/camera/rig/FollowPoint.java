/*
 * Moves the camera each frame toward a followed point plus a fixed offset plus the accumulated
 * orbit offset. Each update covers a fraction blendSpeed * elapsed of the gap.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.math.MutableVector;

class FollowPoint
{

    final RigContext context;
    MutableVector offset;
    MutableVector followTarget;
    MutableVector pendingOffset;
    private float blendSpeed;
    boolean active;


    FollowPoint(RigContext context)
    {

        this.context = context;
        offset = new MutableVector(0, 0, 0);
        pendingOffset = new MutableVector(0, 0, 0);
        active = false;
    }


    void addOffset(MutableVector delta)
    {
        pendingOffset.add(delta);
    }


    final void follow(MutableVector point, Vector3 offset, float speed)
    {

        active = true;
        this.offset.set(offset);
        followTarget = point;
        blendSpeed = speed;

    }


    void update(float elapsed)
    {
        // A null followed point switches following off until follow is called again.
        active = active && followTarget != null;


        if (active)
        {

            context.scratch.set(followTarget);
            context.scratch.add(offset);
            context.scratch.add(pendingOffset);

            // E.g. x moving from 0 toward 10 with speed 2 and elapsed 0.25 lands at 5.
            context.camera.position.lerp(context.scratch, blendSpeed * elapsed);
        }
    }
}
