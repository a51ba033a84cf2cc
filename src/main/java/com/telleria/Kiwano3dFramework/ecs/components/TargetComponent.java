package com.telleria.Kiwano3dFramework.ecs.components;

import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.grid.EntityManager;

/**
 * The grid cell GridPlacementSystem last placed the entity in, and the one before it. Both are
 * null until the first placement.
 */
public class TargetComponent implements Component {
    public EntityManager cell;
    public EntityManager previousCell;
}
