/*
 * For each entity with a SelectionComponent and a position, reads the board cell at that position
 * and updates the selection. If the cell holds no entity with a SelectionMarker, any current
 * selection is dropped. If it does and the marked entity has a MotionComponent, that motion is
 * aimed at the cell's world coordinates and frozen there by finish, and the selection is recorded
 * if none is set yet.
 */
package net.midalor.grandpatable.logic.systems.selection;

import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntitySystem;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.logic.systems.motion.MotionComponent;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Board;

public class SelectionSystem extends EntitySystem{
    private Game game;
    
    public SelectionSystem(EntityWorld world, Game game){
        super(world, SelectionComponent.class);
        this.game = game;
    }

    @Override
    public void processEntity(UUID entityId, float deltaTime) {
        // Entities without a position are skipped, so their selection state stays as it was.
        if(entityWorld.hasComponent(entityId, PositionComponent.class)){

            Board board = game.getBoard();
            SelectionComponent sel = entityWorld.getComponent(entityId, SelectionComponent.class);
            
            PositionComponent pos = entityWorld.getComponent(entityId, PositionComponent.class);
            
            EntityManager selectCell = board.getCell(pos);
            if(!selectCell.hasComponent(SelectionMarker.class)){
                if(sel.isSelected()){
                    sel.deselect();   
                }
            } else {
                UUID selectUid = selectCell.findEntity(SelectionMarker.class);
                if(entityWorld.hasComponent(selectUid,  MotionComponent.class)){
                    GridScale gridScale = GameRegistry.getInstance().getGridScale();
                    MotionComponent selectMotion = entityWorld.getComponent(selectUid,  MotionComponent.class);
                    // finish follows setTarget, so this is the last target the motion accepts;
                    // later setTarget calls on it are ignored.
                    selectMotion.setTarget(gridScale.columnToX(pos.getX()), gridScale.layerToZ(pos.getZ()));
                    selectMotion.finish();

                    // An existing selection is kept, so selectTime marks the first tick the marker
                    // was found, not the latest.
                    if(!sel.selected){
                        sel.select(selectUid);
                    }
                    
                }
            }
        }
       
    }
    
    
}
