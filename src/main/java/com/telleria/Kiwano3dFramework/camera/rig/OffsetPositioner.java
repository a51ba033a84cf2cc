package com.telleria.Kiwano3dFramework.camera.rig;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * Turns absolute position requests into a follow of a point this class owns.
 */
class OffsetPositioner
{

    final RigContext context;
    MutableVector position;
    MutableVector target;


    OffsetPositioner(RigContext context)
    {
        this.context = context;
        position = new MutableVector();
        target = new MutableVector();

    }


    void setPosition(float x, float y, float z, float speed)
    {


        setPositionTarget(x, y, z, 0, 0, 0, speed);


    }


    void setPositionTarget(float x, float y, float z, float targetX, float targetY, float
            targetZ, float speed)
    {

        // Both vectors are reused; follow() copies target but keeps position by reference.
        position.set(x, y, z);
        target.set(targetX, targetY, targetZ);
        context.follow(position, target, speed);

    }

}
