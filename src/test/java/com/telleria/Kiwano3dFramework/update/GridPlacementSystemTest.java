/*
 * Builds a four by four grid of recording cells plus one shared raised cell and exposes it to a
 * GridPlacementSystem through a supplier. The test then steps the system while changing one
 * entity's FrameComponent. After each step it checks what the TargetComponent points at, which
 * cell's held set has the entity, and what its PositionComponent reads. A second entity has no
 * target and serves as the control. The cells and the system share one EntityWorld, so entity
 * counts show whether the system made any entities.
 */
package com.telleria.Kiwano3dFramework.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.components.TargetComponent;
import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.Grid;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

/**
 * GridPlacementSystem over the entity store: it places and moves only entities with a
 * TargetComponent, from the cell left to the cell entered (the row from the frame, clamped to the
 * top row) without making entities, and a removed entity is no longer stepped.
 */
public class GridPlacementSystemTest {
    /**
     * Cell.createEntity writes into this same world, so counting PositionComponent holders would
     * reveal any entity a cell made.
     */
    final EntityWorld world = new EntityWorld();
    /**
     * Indexed [column][layer]; the grid reads it directly for row 0, so it must be filled before
     * the first step.
     */
    final Cell[][] cells = new Cell[4][4];
    /**
     * Returned for every row other than 0, whatever the column and layer.
     */
    final Cell raised = new Cell(1, 3);

    /** A grid cell whose entities carry its coordinates, as the board's cells do. */
    class Cell implements EntityManager {
        final PositionComponent transform;
        final Set<UUID> held = new HashSet<UUID>();

        Cell(int x, int z) {
            transform = new PositionComponent(x, 0, z);
        }

        public UUID createEntity() {
            UUID id = world.createEntity();
            // A new entity gets a position at the cell's x and z at height 0.
            world.addComponent(id, new PositionComponent(transform.getX(), 0, transform.getZ()));
            return id;
        }

        public PositionComponent getTransform() {
            return transform;
        }

        /**
         * held only records membership, which is how the test sees which cell the entity was moved
         * into and out of.
         */
        public void addEntity(UUID entityId) { held.add(entityId); }
        public void removeEntity(UUID entityId) { held.remove(entityId); }
        /**
         * The remaining EntityManager methods answer false or null because the placement path
         * under test does not need them.
         */
        public boolean hasComponent(Class cClass) { return false; }
        public Component getComponent(Class cClass) { return null; }
        public boolean hasSystem(Class sClass) { return false; }
        public UUID findEntity(Class cClass) { return null; }
        public Iterator entityIterator() { return null; }
    }

    final Grid grid = new Grid() {
        public EntityManager getCell(int column, int row, int layer) {
            // Width 4, height 2, depth 4: row 0 maps into the array and any higher row maps to
            // raised.
            return row == 0 ? cells[column][layer] : raised;
        }
        public int getWidth() { return 4; }
        public int getHeight() { return 2; }
        public int getDepth() { return 4; }
    };

    @Test
    public void placesAndMovesTargetedEntitiesUntilRemoved() {
        for (int x = 0; x < 4; x++)
            for (int z = 0; z < 4; z++)
                cells[x][z] = new Cell(x, z);
        UUID box = world.createEntity();
        PositionComponent position = new PositionComponent(0, 0, 0);
        FrameComponent frame = new FrameComponent();
        // With GridScale 1, the asserts expect the nearest whole cell: x 2.1 gives column 2 here,
        // and 0.9 later gives column 1.
        frame.set(2.1f, 0f, 3f);
        TargetComponent target = new TargetComponent();
        world.addComponent(box, position);
        world.addComponent(box, frame);
        world.addComponent(box, target);
        // This entity has a position and a frame but no TargetComponent, so its z staying at 1
        // shows the system skips it.
        UUID idle = world.createEntity();
        PositionComponent idlePosition = new PositionComponent(1, 0, 1);
        world.addComponent(idle, idlePosition);
        world.addComponent(idle, new FrameComponent());
        GridPlacementSystem system = new GridPlacementSystem(world, () -> grid, new GridScale(1f, 1f, 1f));

        system.step(0.016f);
        assertSame(cells[2][3], target.cell);
        assertTrue(cells[2][3].held.contains(box));
        // The position takes the cell's whole-number coordinates, not the frame's 2.1.
        assertEquals(2, position.getX());
        assertEquals(3, position.getZ());

        frame.setX(0.9f);
        system.step(0.016f);
        assertSame(cells[2][3], target.previousCell);
        assertSame(cells[1][3], target.cell);
        assertTrue(cells[1][3].held.contains(box) && !cells[2][3].held.contains(box));
        assertEquals(1, position.getX());
        assertEquals(1, idlePosition.getZ());
        // Two holders means only box and idle have positions, so the move between cells did not
        // call createEntity.
        assertEquals(2, world.entitiesWith(PositionComponent.class).size());

        // A frame above the grid takes its top row.
        frame.setY(5f);
        // y 5 is above the grid's height of 2; it clamps to row 1, which getCell maps to raised.
        system.step(0.016f);
        assertSame(raised, target.cell);

        world.removeEntity(box);
        frame.setX(3f);
        system.step(0.016f);
        assertSame(raised, target.cell);
    }
}
