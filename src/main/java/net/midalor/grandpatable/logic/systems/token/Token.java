package net.midalor.grandpatable.logic.systems.token;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Copyable;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.ecs.core.Component;

import net.midalor.grandpatable.GameRegistry;

/**
 * Clones are shallow. Color is an enum, so sharing it is harmless, and the visited and scheduled
 * flags are copied as they are.
 */
public class Token implements Copyable, Component, Cloneable{

    @Override
    public Object copy() throws CloneNotSupportedException {
       return this.duplicate();
    }
    
    /**
     * Set during a flood-fill count so each token is counted once; TokenClearListener clears it
     * again.
     */
    boolean visited;
    float timeout;
    float startTime;
    float delay;
    Color color;
    boolean scheduled;

    /**
     * Creates a token for the board.
     * @param color
     */
    public Token(Color color){
        this.color = color;
        this.scheduled = false;
    }
    
    /**
     * The color of the token.
     * @return 
     */
    public Color getColor(){
        return this.color;
    }
    
    /**
     * Returns the scheduled timeout, capped at the current time.
     * @return 
     */
    public float getDeadline(){
        float now =  GameRegistry.getInstance().getTime();
        // Returns the earlier of timeout and now. For example, a timeout of 5.0 read at time 3.0
        // gives 3.0.
        if(timeout > now){
            return now;
        } else {
            return timeout;
        }
    }

    /**
     * Returns the recorded start time of this token.
     * @return 
     */
    public float getStartTime(){
        return this.startTime;
    }
    
    /**
     * Resets the start of this token.
     */
    public void resetStart(){
        startTime = GameRegistry.getInstance().getTime();
    }
    
    /**
     * Sets the delay for this token.
     * @param delay 
     */
    public void setDelay(float delay){
        this.delay = delay;
    }
    
    /**
     * Is this token factored into a board-clear sequence?
     * @return 
     */
    public boolean isScheduled(){
        return this.scheduled;
    }
    
    /**
     * Schedules the timeout of this token relative to the current time.
     */
    public void schedule(){
        // The timeout is half the duration from now. A duration of 2.0 at time 10.0 gives a
        // timeout of 11.0.
        timeout = GameRegistry.getInstance().getTime() + GeometryUtils.getDuration() * 0.50f;
        // Nothing in this class clears this flag again, so later tryClear and markConnected calls
        // pass over this token.
        scheduled = true;
    }
    
    /**
     * Returns an exact copy of this token.
     * @return
     * @throws CloneNotSupportedException 
     */
    public Token duplicate() throws CloneNotSupportedException{
        return (Token) this.clone();
    }
}
