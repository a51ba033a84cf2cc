package com.telleria.Kiwano3dFramework.ecs.core;

import java.util.UUID;

/**
 * A system that, on each step, processes every entity holding its component type.
 */
public abstract class EntitySystem implements Steppable {
    protected EntityWorld entityWorld;
    private final Class<? extends Component> type;

    public EntitySystem(EntityWorld world, Class<? extends Component> type) {
        this.entityWorld = world;
        this.type = type;
    }

    @Override
    public void step(float delta) {
        for (UUID id : entityWorld.entitiesWith(type)) {
            processEntity(id, delta);
        }
    }

    public abstract void processEntity(UUID id, float deltaTime);
}
