package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The credits board: touched in the main menu, it opens the about page (5).
 */
class CreditsElement extends MenuElement {

    CreditsElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(11.38f, 0.3f, 0.14f), 0.4f, "credits", 5);
    }
}
