package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The tutorial book on the table: touched in the main menu, it opens the first tutorial page (105).
 */
class TutorialElement extends MenuElement {

    TutorialElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(2.5f, 0.3f, 1.5f), 0.4f, "tutorial", 105);
    }
}
