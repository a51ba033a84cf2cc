package net.midalor.grandpatable.logic.systems.frozen;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

/**
 * Marks a frozen board cell: a token standing on it joins no colour group.
 */
public class FrozenComponent implements Component {
}
