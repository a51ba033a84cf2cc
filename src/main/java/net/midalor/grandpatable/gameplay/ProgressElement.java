package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The diamond jar, the player's points: touched in the main menu, it opens the diamond counter
 * (9).
 */
class ProgressElement extends MenuElement {

    ProgressElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(11f, 0.5f, 3f), 0.3f, "progress", 9);
    }
}
