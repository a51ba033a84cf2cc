/*
 * An empty component that tags an entity and carries no data.
 */
package net.midalor.grandpatable.logic.systems.flag;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

public class FlagMarker implements Component {

}
