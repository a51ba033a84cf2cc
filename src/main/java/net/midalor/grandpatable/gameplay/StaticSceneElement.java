package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.input.scene.Hotspot;

/**
 * The table itself: a fixed, named point at the middle of the room that takes no touch.
 */
class StaticSceneElement extends Hotspot {

    StaticSceneElement(LevelBuilder owner) {
        super("table");
        getPosition().set(5f, 0f, 1f);
    }
}
