package com.telleria.Kiwano3dFramework.ecs.components;

import com.telleria.Kiwano3dFramework.update.vector.CloneableVector;

/**
 * An entity's position in world units, e.g. the centre of a box on the board.
 */
public class FrameComponent extends CloneableVector {
}
