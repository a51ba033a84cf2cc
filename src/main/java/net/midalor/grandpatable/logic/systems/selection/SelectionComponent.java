/*
 * Records whether an entity has selected another entity, which one, and the game time of the last
 * select and of the last deselect. select and deselect set the id and flag together and stamp the
 * registry's clock; neither call clears the other's time, so both times survive.
 */
package net.midalor.grandpatable.logic.systems.selection;

import java.util.UUID;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

import net.midalor.grandpatable.GameRegistry;

public class SelectionComponent implements Component{
    UUID selectedId = null;
    boolean selected = false;
    float selectTime = 0.0f;
    float deselectTime = 0.0f;
    
    public boolean isSelected(){
        return selected;
    }
    
    public UUID getSelectedId(){
        return selectedId;
    }
    
    public float getSelectTime(){
        return selectTime;
    }
    
    public float getDeselectTime(){
        return deselectTime;
    }
    
    public void deselect(){
        selectedId = null;
        selected = false;
        deselectTime = GameRegistry.getInstance().getTime();
    }
    
    public void select(UUID selectedId){
        this.selectedId = selectedId;
        selected = true;
        selectTime = GameRegistry.getInstance().getTime();
    }
}
