package net.midalor.grandpatable.component.tag;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

/**
 * Marks a lamp box on the board: the entity the player drags and the renderers draw as a lamp.
 */
public class LightTag implements Component {
}
