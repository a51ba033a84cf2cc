package net.midalor.grandpatable.logic.systems.selection;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

/**
 * Marks an entity as being able to be selected.
 */
public class SelectionMarker implements Component{
    
}
