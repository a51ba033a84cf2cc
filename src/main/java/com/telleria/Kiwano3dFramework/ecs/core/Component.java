package com.telleria.Kiwano3dFramework.ecs.core;

/**
 * Marker for the data an {@link EntityWorld} holds on an entity, one instance per class.
 */
public interface Component {
}
