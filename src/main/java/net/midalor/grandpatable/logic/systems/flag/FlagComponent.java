/*
 * Holds a per-entity on/off flag that starts off; only code in this package can switch it, which
 * FlagSystem does every tick.
 */
package net.midalor.grandpatable.logic.systems.flag;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

public class FlagComponent implements Component {
    private boolean active = false;
    
    public boolean isActive(){
        return active;
    }
    
    protected void enable(){
        this.active = true;
    }
    
    protected void disable(){
        this.active = false;
    }
}
