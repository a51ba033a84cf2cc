package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The hints card beside the tutorial book: touched in the main menu, it opens the tutorial page
 * of the in-game buttons (106).
 */
class HintsElement extends MenuElement {

    HintsElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(3.3f, 0.3f, 0.9f), 0.4f, "hints", 106);
    }
}
