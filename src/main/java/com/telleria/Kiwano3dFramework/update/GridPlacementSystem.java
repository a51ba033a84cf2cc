/*
 * Keeps each entity that carries a TargetComponent registered in the grid cell matching its
 * FrameComponent coordinates. Each step maps those coordinates to cell indices through GridScale
 * and clamps the row to the grid height. When the cell differs from the recorded one, it moves the
 * entity between cell managers and snaps its PositionComponent to the cell transform. The cellX,
 * cellY and cellZ fields are scratch that locateEntity writes and updateEntity reads right after,
 * so calls must not interleave.
 */
package com.telleria.Kiwano3dFramework.update;

import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.components.TargetComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.ecs.core.Steppable;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.Grid;
import com.telleria.Kiwano3dFramework.grid.GridProvider;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import java.util.UUID;

public class GridPlacementSystem implements Steppable
{
    private GridProvider grid;
    private EntityWorld world;
    private int cellX, cellY, cellZ;
    GridScale mapper;


    public GridPlacementSystem(EntityWorld entityWorld, GridProvider gridSystem, GridScale mapping)
    {
        world = entityWorld;
        grid = gridSystem;
        mapper = mapping;
    }


    @Override
    public void step(float elapsed)
    {
        for (UUID entity : world.entitiesWith(TargetComponent.class))
            updateEntity(entity, elapsed);
    }


    private void updateEntity(UUID entity, float elapsed)
    {
        Grid gameGrid = grid.getGrid();
        PositionComponent position = world.getComponent(entity, PositionComponent
                .class);
        FrameComponent frame = world.getComponent(entity, FrameComponent.class);
        locateEntity(entity, frame);
        // toRow clamps negative rows to 0, so this log stays silent.
        if (cellY < 0)
        {
            DebugLog.logIfEnabled(this, "mLastBestMatchY: " + cellY + " ,logical y: " + frame.getY
                    () + " ,name: " + world.getName(entity));

        }
        TargetComponent target = world.getComponent(entity, TargetComponent
                .class);
        EntityManager nextCell = gameGrid.getCell(cellX, cellY, cellZ);
        // If the recorded cell equals the looked-up one, neither branch runs and the entity is
        // left untouched.
        EntityManager previousCell = target.cell;
        // Move the entity between grid cells when it enters a new one
        if (previousCell == null)
        {
            // On first placement the entity is taken out of the cell at its current
            // PositionComponent coordinates before it goes into the new one.
            gameGrid.getCell(position.getX(), position.getY(), position.getZ()).removeEntity
                    (entity);
            // The position is snapped to the cell transform rather than left at the frame
            // coordinates.
            position.setFrom(nextCell.getTransform());
            target.cell = nextCell;
            nextCell.addEntity(entity);
        }
        else if (nextCell != previousCell)
        {
            previousCell.removeEntity(entity);
            nextCell.addEntity(entity);
            position.setFrom(nextCell.getTransform());
            // previousCell has to be saved before cell is overwritten.
            target.previousCell = target.cell;
            target.cell = nextCell;
        }
    }


    private void locateEntity(UUID entity, FrameComponent position)
    {
        Grid gameGrid = grid.getGrid();
        float x = position.getX();
        float y = position.getY();
        float z = position.getZ();
        cellX = mapper.toColumn(x);
        cellY = mapper.toRow(y);
        cellZ = mapper.toLayer(z);

        // Clamp to the top row of the grid
        int height = gameGrid.getHeight();
        // toRow has clamped the lower bound to 0; e.g. height 10 turns row 12 into row 9.
        if (cellY >= height)
        {
            cellY = height - 1;
        }
    }
}
