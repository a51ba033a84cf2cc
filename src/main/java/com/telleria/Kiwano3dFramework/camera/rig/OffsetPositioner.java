/*
 * Turns absolute position requests into a follow of its own reused position vector, so the rig's
 * FollowPoint then glides the camera there.
 */
package com.telleria.Kiwano3dFramework.camera.rig;

import com.telleria.Kiwano3dFramework.math.MutableVector;

class OffsetPositioner
{

    final RigContext context;
    MutableVector position;
    MutableVector offset;


    OffsetPositioner(RigContext context)
    {
        this.context = context;
        position = new MutableVector();
        offset = new MutableVector();

    }


    void setPosition(float x, float y, float z, float speed)
    {


        // A plain position request is a position target with a zero offset.
        setPositionTarget(x, y, z, 0, 0, 0, speed);


    }


    void setPositionTarget(float x, float y, float z, float offsetX, float offsetY, float
            offsetZ, float speed)
    {

        // Both vectors are reused; follow() copies offset but keeps position by reference.
        position.set(x, y, z);
        offset.set(offsetX, offsetY, offsetZ);
        // Each call replaces whatever point was being followed before.
        context.follow(position, offset, speed);

    }

}
