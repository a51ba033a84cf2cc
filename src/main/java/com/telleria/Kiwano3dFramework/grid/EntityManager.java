/*
 * Defines a container of UUID-identified entities that can be queried for components and systems
 * by class and that carries a PositionComponent transform. Grid.getCell returns one per cell, and
 * GridPicker returns one from a pick.
 */
package com.telleria.Kiwano3dFramework.grid;

import java.util.Iterator;
import java.util.UUID;

import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.Component;

public interface EntityManager {
    public UUID createEntity();
    
    public void addEntity(UUID entityId);
    
    public boolean hasComponent(Class cClass);
    
    public Component getComponent(Class cClass);
    
    public boolean hasSystem(Class sClass);
    
    public UUID findEntity(Class cClass);
    
    public void removeEntity(UUID entityId);
    
    public Iterator entityIterator();
    
    public PositionComponent getTransform();
}
