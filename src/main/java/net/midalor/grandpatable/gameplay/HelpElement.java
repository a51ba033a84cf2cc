package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.input.scene.Hotspot;

/**
 * The help sign beside the tutorial book: a named point of the room. It is given no screen, so it
 * is never shown and takes no touch; the tutorial and hints elements open the help pages.
 */
class HelpElement extends Hotspot {

    HelpElement(LevelBuilder owner) {
        super("help");
        getPosition().set(2.9f, 0.3f, 2.2f);
    }
}
