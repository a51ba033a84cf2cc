/*
 * Moves each entity with a MotionComponent toward its eased goals by passing the frame's current
 * coordinates through the component's two eases every tick and writing the results back. The
 * pairing is crossed: xEase drives the frame's Z and yEase its X.
 */
package net.midalor.grandpatable.logic.systems.motion;

import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntitySystem;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;

import java.util.UUID;

import net.midalor.grandpatable.model.Game;

public class MotionSystem extends EntitySystem{
    
    EntityWorld world;
    
    public MotionSystem(EntityWorld world, Game game){
        super(world, MotionComponent.class);
        this.world = world;
    }

    @Override
    public void processEntity(UUID entityId, float deltaTime) {
        MotionComponent motion = world.getComponent(entityId, MotionComponent.class);
        FrameComponent frame = world.getComponent(entityId,FrameComponent.class);
        float x = frame.getZ();
        float y = frame.getX();
        
        // Each returned value is written straight back to the frame, so the next tick starts from
        // it.
        float nx = motion.xEase.update(x, deltaTime);
        float ny = motion.yEase.update(y, deltaTime);
        
        frame.setZ(nx);
        frame.setX(ny);
    }

}
