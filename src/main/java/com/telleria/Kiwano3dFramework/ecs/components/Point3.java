package com.telleria.Kiwano3dFramework.ecs.components;

import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * Three float values held as a component, such as an entity's dimensions.
 */
public class Point3 extends MutableVector implements Component {

    public Point3(float x, float y, float z) {
        super(x, y, z);
    }
}
