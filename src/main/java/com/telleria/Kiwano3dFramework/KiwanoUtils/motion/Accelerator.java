package com.telleria.Kiwano3dFramework.KiwanoUtils.motion;

/**
 * Describes one direction acceleration machine
 */
public class Accelerator {
    /**
     * Package-visible so EasedMotion.isSettled can read it directly.
     */
    float velocity = 0;
    private float acceleration;
    private float duration;
    private boolean braking;
    
    Accelerator (float acceleration, float duration){
        this.acceleration = acceleration;
        this.duration = duration;
        this.braking = false;
    }
    
    /**
    Switches the machine into braking mode: every following step decreases its velocity.
    */
    void activate (){
        braking = true;
    }
    
    /**
    * Leaves braking mode, so the machine accelerates towards the target again
    * or brakes when it gets close to it.
    * */
    void deactivate (){
        braking = false;
    }
    
    /**
    * Performs one step of computation and returns the new velocity of the machine.
    * 
    * @param distance describes how far from the goal this machine is at the moment.
    * @param dt denotes time step for current step of integration.
    * @param speed is the velocity scale factor.
    * 
    * @return the new velocity, between 0 and 1.
    * */
    float step (float distance, float dt, float speed){
        // Example with velocity 0.5, speed 2 and duration 1: 1 × 0.5 − 0.25 × 1 / 2 = 0.375.
        float brakeDistance = (velocity*speed) * (velocity / duration) -
            ( (velocity/duration) * (velocity/duration) * duration / 2f );
        boolean isBeyondBrakeDistance = brakeDistance > distance;
        float maxVelocity = 1f;
        
        // In braking mode velocity falls by duration*dt whatever the distance, and the method
        // returns before the final clamp.
        if(braking){
            velocity -= duration*dt;
            velocity = Math.max(velocity , 0);
            return velocity;
        } else if(isBeyondBrakeDistance){
            float expectedNewBrakeDistance = brakeDistance;
            float remainingDistance = distance;
            // brakeDistance exceeds distance here, so the denominator is positive. With brake
            // 0.375 and distance 0.25 the ratio is 3, which adds 1/3 to the deceleration.
            float ratio = expectedNewBrakeDistance / (expectedNewBrakeDistance - remainingDistance);
            velocity -= (1f / ratio  + duration) * dt;
            velocity = Math.max(velocity , 0);
        } else {
            velocity += acceleration * dt;
            // maxVelocity caps velocity at 1.
            velocity = Math.min(velocity , maxVelocity);
        }
        
        //Clamps velocity when the remaining distance would be covered within this step, so the step
        //ends on the goal
        if(distance <= velocity*speed *dt){
            velocity = distance / (speed * dt);
        }
        return velocity;
    }
}
