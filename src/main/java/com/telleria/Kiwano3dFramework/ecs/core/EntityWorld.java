package com.telleria.Kiwano3dFramework.ecs.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Store of entities, each a UUID holding at most one component per component class. Entities are
 * kept in creation order.
 */
public class EntityWorld {
    private final Map<UUID, Map<Class<?>, Component>> entities =
            new LinkedHashMap<UUID, Map<Class<?>, Component>>();
    private final Map<UUID, String> names = new HashMap<UUID, String>();

    public UUID createEntity() {
        UUID id = UUID.randomUUID();
        entities.put(id, new HashMap<Class<?>, Component>());
        return id;
    }

    /**
     * Stores the component under its own class, replacing one of the same class.
     */
    public void addComponent(UUID id, Component component) {
        entities.get(id).put(component.getClass(), component);
    }

    public void removeEntity(UUID id) {
        entities.remove(id);
        names.remove(id);
    }

    /**
     * @return the entity's component of that class, or null if it has none
     */
    @SuppressWarnings("unchecked")
    public <T extends Component> T getComponent(UUID id, Class<T> type) {
        Map<Class<?>, Component> components = entities.get(id);
        return components == null ? null : (T) components.get(type);
    }

    public boolean hasComponent(UUID id, Class<?> type) {
        Map<Class<?>, Component> components = entities.get(id);
        return components != null && components.containsKey(type);
    }

    /**
     * @return a new set of the entities holding a component of that class, in creation order
     */
    public Set<UUID> entitiesWith(Class<?> type) {
        Set<UUID> result = new LinkedHashSet<UUID>();
        for (Map.Entry<UUID, Map<Class<?>, Component>> entry : entities.entrySet()) {
            if (entry.getValue().containsKey(type)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    public void setName(UUID id, String name) {
        names.put(id, name);
    }

    public String getName(UUID id) {
        return names.get(id);
    }
}
