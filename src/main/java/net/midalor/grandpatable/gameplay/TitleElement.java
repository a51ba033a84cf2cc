package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The studio's title plate: touched in the main menu, it opens the social links (6).
 */
class TitleElement extends MenuElement {

    TitleElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(12.05f, 0.55f, 2.28f), 0.4f, "title", 6);
    }
}
