package com.telleria.Kiwano3dFramework.KiwanoUtils.motion;

import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

/**
 * This is a simple entity that describes the motion of
 * one parameter. The motion is based on acceleration that
 * is used to describe not the values of velocities but of these
 * velocities values.
 * One should tweak the parameters to be sure that the
 * velocity parameter is normalized to 1 always, and this
 * is not done automatically.
 */
public class EasedMotion {
    /**
     * Two accelerators, one per direction; update combines their contributions.
     */
    private float speed;
    private Accelerator forwardAccel;
    private Accelerator backwardAccel;
    private Direction direction;
    private float value;
    
    public EasedMotion (float speedFactor, float acceleration, float duration) {
	init(speedFactor, acceleration, duration);
    }
    
    /**
     * Constructor that optionally normalizes the slider. If slider is normalized,
     * acceleration and duration are divided by speedFactor.
     * @param speedFactor final velocity of the slider that is the linear coefficient.
     * @param acceleration that tells how fast to reach final velocity.
     * @param duration rate at which the velocity decreases while braking.
     * @param normalized tells if the slider should be normalized.
     */
    public EasedMotion (float speedFactor, float acceleration, float duration, boolean normalized){
        if(normalized){
            // Example: speedFactor 4 and acceleration 2 give an internal acceleration of 0.5.
            init(speedFactor, acceleration/speedFactor, duration/speedFactor);
        }else{
            init(speedFactor, acceleration, duration);
        }
    }
    
    private void init(float speed, float acceleration, float duration){
        this.speed = speed;
        direction = Direction.none;
        forwardAccel = new Accelerator(acceleration, duration);
        backwardAccel = new Accelerator(acceleration, duration);
    }
    
    public void setValue (float newVal){
        value = newVal;
    }
    
    public float getValue (){
        return value;
    }
    
    /**
     * Returns, if motion has come to the settled state. Returns false, when
     * there are some nonzero velocities.
     * */
    public boolean isSettled(){
        // Both directions must be below 0.001 to count as settled.
        return (GeometryUtils.abs(forwardAccel.velocity) < 0.001f 
            && GeometryUtils.abs(backwardAccel.velocity) < 0.001f);
    }
    
    /**
     * Computes the next value of the parameter for the given target.
     * Method simulates motion with acceleration based dynamics,
     * the stored value is not changed.
     * */
    public float update(float target, float dt){
        // value is the goal and is only read here; target is where the parameter is now, and the
        // caller moves it to the result (MotionSystem passes a frame coordinate and sets it back).
        float error = target - value;
        // sgn is never 0, so needed is always forward or backward. A target at or below value
        // counts as forward.
        float sgn = (error > 0) ? -1 : 1;
        float remaining = Math.abs(value - target);
        boolean needsForward = (sgn > 0);
        boolean needsBackward = (sgn < 0);
        
        Direction needed;
        if(needsForward) {
            needed = Direction.forward;
        } else if(needsBackward) {
            needed = Direction.backward;
        } else {
            needed = Direction.none;
        }
        
        if(remaining < 0.01f) needed.equals(Direction.forward);
        
        if( ! needed.equals(direction)){
            // For forward motion the backward accelerator is put into braking mode and the forward
            // one is released, and the reverse for backward.
            if(needed.equals (Direction.forward)){
                backwardAccel.activate();
                forwardAccel.deactivate();
            } else if(needed.equals(Direction.backward)){
                forwardAccel.activate();
                backwardAccel.deactivate();
            }
        }
        
        // Both accelerators are stepped on every call with the same remaining distance.
        float forwardVelocity = forwardAccel.step(remaining, dt, speed);
        float backwardVelocity = backwardAccel.step(remaining, dt, speed);
        // Result is target + (forwardVelocity − backwardVelocity) × speed × dt. Example: 0.5 and 0
        // with speed 2 and dt 0.1 give target + 0.1.
        return forwardVelocity * (speed * dt) + target - backwardVelocity * (speed * dt);
    }
    
}
