/*
 * Clears a color when the selected token is connected to every token of that color on the board.
 * Each step hands the board the clear listener and, if the touch handler's selected id has a
 * Token, runs tryClear. tryClear counts the group with a depth-first flood fill that sets each
 * token's visited flag, and if the count equals the board total for that color, a second flood
 * fill schedules every connected token. Visited flags are reset only by TokenClearListener.
 */
package net.midalor.grandpatable.logic.systems.token;

import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.ecs.core.Steppable;
import com.telleria.Kiwano3dFramework.grid.Direction;
import com.telleria.Kiwano3dFramework.grid.EntityManager;

import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.logic.systems.frozen.FrozenComponent;
import net.midalor.grandpatable.logic.systems.motion.MotionComponent;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Board;
import net.midalor.grandpatable.model.board.ClearListener;

public class FloodFillSystem implements Steppable{
    
    EntityWorld world;
    Game game;
    /**
     * Built once in the constructor, so the same listener object goes to the board each step.
     */
    private ClearListener listener;
    
    public FloodFillSystem(Game game, EntityWorld world){
        this.world = world;
        this.game = game;
        
        listener = createListener();
    }
    
    private ClearListener createListener(){
        return new TokenClearListener(this);
    }
    
    /**
     * Attempt to cascade all of the connected colored tokens.
     */
    public void tryClear(UUID id, float delta){
        Token token = world.getComponent(id, Token.class);
        // A scheduled token is already part of a clear, so nothing is counted or scheduled from it
        // again.
        if(!token.isScheduled()){
            Board board = game.getBoard();
            EntityManager current = board.getCell(world.getComponent(id, PositionComponent.class));
            // connected reaches count only when no token of this color is cut off. Example: four
            // red tokens with three joined and one apart give connected 3 and count 4, so nothing
            // is scheduled.
            int count =  board.countTokens(token.getColor());
            int connected = countConnected(current,  board, count ,token.getColor());

            if(connected == count){
                //schedule all those spaces to be cleared...
                markConnected(current,  board,token.getColor());
                GameRegistry.getInstance().getSoundEffects().onClear();
            }
        }
    }

    @Override
    public void step(float delta) {
        Board board = this.game.getBoard();
        // Set every step, so whatever board the game returns has the listener before clearing
        // runs.
        board.setClearListener(listener);

        UUID selectedId = GameRegistry.getInstance()
                .getTouchHandler().getSelectedId();

        if (world.hasComponent(selectedId, Token.class) && selectedId != null) {
            tryClear(selectedId, delta);
        }
        
    }
    
    /**
     * A token that has a motion and is not reported placed by the board is locked, so it breaks a
     * group.
     */
    private boolean isLocked(UUID id){
        return world.hasComponent(id, MotionComponent.class)
                && !game.getBoard().isPlaced(id);
    }
    
    // Counts the unvisited, unlocked tokens of the given color connected to this cell.
    private int countConnected(EntityManager current, Board board,int count, Color color){
        boolean blocked = current.hasSystem(FrozenComponent.class);
        UUID tokenId = current.findEntity(Token.class);
        if(tokenId == null){
            return 0;
        }
        
        Token token = world.getComponent(tokenId, Token.class);

        // visited keeps the search from returning to a token, so each token adds at most one to
        // the total.
        if(token.visited){
            return 0;
        }

        // A cell with the FrozenComponent system stops the search at itself.
        if(blocked){
            return 0;
        }

        
        if(!token.getColor().equals(color)){
            return 0;
        }
        
        if(isLocked(tokenId)){
            return 0;
        }
        
        // Marked before recursing, so cycles in the grid end here.
        token.visited = true;
        
        EntityManager northCurrent = board.getNeighbor(Direction.NORTH, current);
        EntityManager southCurrent = board.getNeighbor(Direction.SOUTH, current);
        EntityManager eastCurrent = board.getNeighbor(Direction.EAST, current);
        EntityManager westCurrent = board.getNeighbor(Direction.WEST, current);
        
        boolean north = board.isConnected(current, northCurrent);
        boolean south = board.isConnected(current, southCurrent);
        boolean east = board.isConnected(current, eastCurrent);
        boolean west = board.isConnected(current, westCurrent);
        
        
        int total = 0;

        // A neighbor is followed only when it exists and the board reports the two cells
        // connected.
        if(northCurrent != null && north){
            total += countConnected(northCurrent, board, count, color);
        }
        if(southCurrent != null && south){
            total += countConnected(southCurrent, board, count, color);
        }
        if(eastCurrent != null && east){
            total += countConnected(eastCurrent, board, count, color);
        }
        if(westCurrent != null && west){
            total += countConnected(westCurrent, board, count, color);
        }
        
        return total + 1;
    }
    
    // Schedules every unscheduled token of the given color connected to this cell.
    private void markConnected(EntityManager current,  Board board,Color color){
        UUID tokenId = current.findEntity(Token.class);
        if(tokenId == null){
            return;
        }
        
        Token token = world.getComponent(tokenId, Token.class);

        // This pass has no visited, frozen or locked checks; it stops only at another color or an
        // already scheduled token, which also ends cycles.
        if(!token.getColor().equals(color)){
            return;
        }
        
        if(token.isScheduled()){
            return;
        }
        
        token.schedule();
        
        EntityManager northCurrent = board.getNeighbor(Direction.NORTH, current);
        EntityManager southCurrent = board.getNeighbor(Direction.SOUTH, current);
        EntityManager eastCurrent = board.getNeighbor(Direction.EAST, current);
        EntityManager westCurrent = board.getNeighbor(Direction.WEST, current);
        
        boolean north = board.isConnected(current, northCurrent);
        boolean south = board.isConnected(current, southCurrent);
        boolean east = board.isConnected(current, eastCurrent);
        boolean west = board.isConnected(current, westCurrent);
        
        
        if(northCurrent != null && north){
            markConnected(northCurrent, board,  color);
        }

        if(southCurrent != null && south){
            markConnected(southCurrent, board,  color);
        }
        if(eastCurrent != null && east){
            markConnected(eastCurrent, board,  color);
        }
        if(westCurrent != null && west){
            markConnected(westCurrent, board,  color);
        }
        
    }
    
}
