package net.midalor.grandpatable.model.board;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.EntityManager;

import java.util.Iterator;
import java.util.UUID;

/**
 * One cell of the board: the world entities standing in it, and the cell's own markers (such as
 * FrozenComponent), which hasSystem reports.
 */
public class Cell implements EntityManager {
    private final EntityWorld world;
    private final PositionComponent transform;
    private final Array<UUID> entities = new Array<UUID>();
    private final Array<Component> systems = new Array<Component>();

    public Cell(EntityWorld world, int x, int y, int z) {
        this.world = world;
        this.transform = new PositionComponent(x, y, z);
    }

    /**
     * Makes a world entity placed at this cell.
     */
    @Override
    public UUID createEntity() {
        UUID id = world.createEntity();
        world.addComponent(id, new PositionComponent(transform.getX(), transform.getY(), transform.getZ()));
        addEntity(id);
        return id;
    }

    @Override
    public void addEntity(UUID entityId) {
        if (!entities.contains(entityId, false)) {
            entities.add(entityId);
        }
    }

    @Override
    public void removeEntity(UUID entityId) {
        entities.removeValue(entityId, false);
    }

    /**
     * True when an entity in this cell has a component of that class.
     */
    @Override
    public boolean hasComponent(Class cClass) {
        return findEntity(cClass) != null;
    }

    @Override
    public Component getComponent(Class cClass) {
        UUID id = findEntity(cClass);
        return id == null ? null : world.getComponent(id, cClass);
    }

    /**
     * @return the first entity in this cell with a component of that class, or null
     */
    @Override
    public UUID findEntity(Class cClass) {
        for (int i = 0; i < entities.size; i++) {
            if (world.hasComponent(entities.get(i), cClass)) {
                return entities.get(i);
            }
        }
        return null;
    }

    /**
     * True when the cell itself carries a marker of that class.
     */
    @Override
    public boolean hasSystem(Class sClass) {
        for (int i = 0; i < systems.size; i++) {
            if (sClass.isInstance(systems.get(i))) {
                return true;
            }
        }
        return false;
    }

    public void addSystem(Component system) {
        systems.add(system);
    }

    boolean holds(UUID entityId) {
        return entities.contains(entityId, false);
    }

    @Override
    public Iterator entityIterator() {
        return entities.iterator();
    }

    /**
     * The cell's coordinates: x the column, y the row and z the layer. Callers read it only.
     */
    @Override
    public PositionComponent getTransform() {
        return transform;
    }
}
