package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The table's drawer: touched in the main menu, it opens the view from above the drawer (7),
 * where the table's lock is.
 */
class OverlayElement extends MenuElement {

    OverlayElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(5.25f, 0.3f, -2f), 0.5f, "drawer", 7);
    }
}
