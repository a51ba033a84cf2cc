/*
 * Keeps the camera at a set distance from a target point. When active, each update retargets the
 * rig's follow position along the line to the target by the gap between the current distance and
 * the wanted one.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.math.MutableVector;

class DistanceKeeper
{

    final RigContext context;
    float distance;
    MutableVector target;


    boolean active;


    DistanceKeeper(RigContext context)
    {
        this.context = context;

        active = false;
        target = new MutableVector();
    }


    void update(float elapsed)
    {
        if (active)
        {

            float currentDistance = new Vector3(target).sub(context.camera.position).len();
            MutableVector direction = new MutableVector();
            direction.set(new Vector3(target).sub(context.camera.position));
            direction.nor();
            MutableVector newPositionGoal = context.scratch;

            // E.g. a camera 10 units away with distance 4 moves its goal 6 units toward the
            // target; one 2 units away moves its goal 2 units back.
            newPositionGoal.set(new Vector3(context.camera.position).add(direction.scl
                    (currentDistance - distance)));
            // FollowPoint adds the orbit offset to the goal, and the current position already
            // holds it, so it is taken off here.
            newPositionGoal.sub(context.followPoint.pendingOffset);


            context.setPosition(newPositionGoal.x, newPositionGoal.y, newPositionGoal.z, .5f);
        }
    }
}
