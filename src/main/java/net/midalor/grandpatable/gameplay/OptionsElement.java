package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The radio: touched in the main menu, it opens the music controls (18).
 */
class OptionsElement extends MenuElement {

    OptionsElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(5.8f, 1.5f, 5.5f), 0.5f, "radio", 18);
    }
}
