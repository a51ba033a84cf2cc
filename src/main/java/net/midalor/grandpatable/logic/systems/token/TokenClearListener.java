/*
 * Resets the visited flag on the token in each cell passed to onCell, so FloodFillSystem can count
 * those tokens again on a later attempt. It reaches the tokens through the system's entity world.
 */
package net.midalor.grandpatable.logic.systems.token;

import java.util.UUID;

import com.telleria.Kiwano3dFramework.grid.EntityManager;

import net.midalor.grandpatable.model.board.Cell;
import net.midalor.grandpatable.model.board.ClearListener;

class TokenClearListener implements ClearListener{

    final FloodFillSystem system;
    
    TokenClearListener(FloodFillSystem system){
        this.system = system;
    }
    
    @Override
    public void onCell(Cell cell, EntityManager entity) {
        if(entity.hasComponent(Token.class)){
            UUID uuid = entity.findEntity(Token.class);
            Token token = system.world.getComponent(uuid, Token.class);
            token.visited = false;
        }
    }
    
}
