/*
 * Each tick, for every entity with a FlagComponent, turns the flag on only when the game's board
 * both holds the entity and reports it placed, and clears it otherwise. The flag is recomputed
 * from the board every time, so no earlier value carries over.
 */
package net.midalor.grandpatable.logic.systems.flag;

import com.telleria.Kiwano3dFramework.ecs.core.EntitySystem;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;

import java.util.UUID;

import net.midalor.grandpatable.model.board.Board;

public class FlagSystem extends EntitySystem {

    net.midalor.grandpatable.model.Game game;
    
    public FlagSystem(EntityWorld world, net.midalor.grandpatable.model.Game game) {
        super(world, FlagComponent.class);
        this.game = game;
    }

    @Override
    public void processEntity(UUID entityId, float deltaTime) {
        Board board = game.getBoard();
        FlagComponent flag = entityWorld.getComponent(entityId, FlagComponent.class);
        
        // An entity off the board is disabled even if it was placed before.
        if(board.isOnBoard(entityId)){
            if(game.getBoard().isPlaced(entityId)){
                flag.enable();
            } else {
                flag.disable();
            }
        } else {
            flag.disable();
        }
    }

    
}
