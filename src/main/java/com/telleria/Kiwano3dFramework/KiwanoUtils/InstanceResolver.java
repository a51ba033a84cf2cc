package com.telleria.Kiwano3dFramework.KiwanoUtils;

import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;

import java.util.UUID;

public class InstanceResolver {

    /** Resolves wanted component instance for given entity by checks if there is such a component on entity with
     *  specific type, if is such a component returns its instace as Component, otherwise
     *  returns component instance passed as wanted instance.
     *
     *  @param entityWorld world holding the entity's components
     *  @param entityId which entity to check
     *  @param wantedComponent wanted instance of component
     *  @return the entity's existing component of that type, or wantedComponent
     * */
    public static Component resolve(EntityWorld entityWorld, UUID entityId, Component wantedComponent){
        // The lookup uses wantedComponent's runtime class from getClass(), so wantedComponent must
        // be non-null.
        return entityWorld.hasComponent(entityId, wantedComponent.getClass())? entityWorld.getComponent(entityId, wantedComponent.getClass()) : wantedComponent;
    }
}
