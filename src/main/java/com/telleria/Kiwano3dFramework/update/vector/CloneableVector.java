/*
 * A MutableVector usable as an ECS Component, whose copy returns a clone made through duplicate.
 */
package com.telleria.Kiwano3dFramework.update.vector;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Copyable;
import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.math.MutableVector;

public class CloneableVector extends MutableVector implements Copyable, Component, Cloneable
{
    @Override
    public Object copy() throws CloneNotSupportedException
    {
        return duplicate();
    }


    public CloneableVector()
    {

        super(0, 0, 0);

    }


    public CloneableVector duplicate() throws CloneNotSupportedException
    {

        // Declaring Cloneable lets a clone call that reaches Object.clone succeed instead of
        // throwing.
        return (CloneableVector) super.clone();
    }

}
