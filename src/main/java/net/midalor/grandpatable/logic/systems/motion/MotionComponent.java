package net.midalor.grandpatable.logic.systems.motion;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Copyable;
import com.telleria.Kiwano3dFramework.KiwanoUtils.motion.EasedMotion;
import com.telleria.Kiwano3dFramework.ecs.core.Component;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import net.midalor.grandpatable.GameRegistry;

/**
 * The finished flag is copied by clone, while duplicate rebuilds the eases.
 */
public class MotionComponent implements Copyable, Component, Cloneable{

    @Override
    public Object copy() throws CloneNotSupportedException {
        return this.duplicate();
    }
    
    private boolean finished = false;
    
    EasedMotion xEase = new EasedMotion(16.0f, 32.0f, 800.0f / 17.5f,  true);
    EasedMotion yEase = new EasedMotion(16.0f, 32.0f, 800.0f / 17.5f, true);

    public MotionComponent(int column, int layer){
        GridScale grid = GameRegistry.getInstance().getGridScale();
        float z = grid.layerToZ(layer);
        float x = grid.layerToZ(column);
        xEase.setValue(z);
        yEase.setValue(x);
    }
    
    public void setTarget(float x, float z){
        // Ignored once finish has been called. The eases hold the goals, xEase the frame's Z and
        // yEase its X, as MotionSystem pairs them.
        if(!finished){
            xEase.setValue(z);
            yEase.setValue(x);
        }
    }
    
    /**
     * Nothing in this class resets the flag, so the target stays frozen from here on.
     */
    public void finish(){
        finished = true;
    }
    
        public boolean isFinished(){
        return finished;
    }
    
    /**
     * Is the easing process completed?
     * @return 
     */
    public boolean isAtTarget(){
        return yEase.isSettled() && xEase.isSettled();
    }

    /**
     * Returns the current eased value of the y motion.
     * @return
     */
    public float getYPosition(){
        return yEase.getValue();
    }
    
    public float getXPosition(){
        return xEase.getValue();
    }
    
    /**
     * Returns a copy of the current component.
     * @return
     * @throws CloneNotSupportedException 
     */
    public MotionComponent duplicate() throws CloneNotSupportedException{
        MotionComponent copy = (MotionComponent) super.clone();
        
        //the eases are recreated so the copy does not share them with this component
        copy.xEase = new EasedMotion(16.0f, 32.0f, 800.0f / 17.5f,  true);
        // Only the current value is carried over; the rest of the original eases' state is not.
        copy.xEase.setValue(this.xEase.getValue());
        
        copy.yEase = new EasedMotion(16.0f, 32.0f, 800.0f / 17.5f, true);
        copy.yEase.setValue(this.yEase.getValue());
        
        return copy;
        
    }
}
