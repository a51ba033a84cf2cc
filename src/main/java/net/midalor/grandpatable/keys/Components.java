package net.midalor.grandpatable.keys;

import com.telleria.Kiwano3dFramework.ecs.components.Point3;

import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.logic.systems.token.Color;

/**
 * Default components, used where an entity lacks its own (InstanceResolver.resolve).
 */
public class Components {
    public static final Token TOKEN = new Token(Color.UNKNOWN);
    public static final Point3 DIMENSIONS = new Point3(1f, 1f, 1f);
}
