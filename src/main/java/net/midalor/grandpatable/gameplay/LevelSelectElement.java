package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The chapter chest: touched in the main menu, it opens the chapter panel (4).
 */
class LevelSelectElement extends MenuElement {

    LevelSelectElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(0f, 0.4f, 3.8f), 0.4f, "chest", 4);
    }
}
