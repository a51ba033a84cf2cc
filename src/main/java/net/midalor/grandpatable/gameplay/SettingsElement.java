package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

/**
 * The flags on the table: touched in the main menu, they open the language page (8).
 */
class SettingsElement extends MenuElement {

    SettingsElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(11.9f, 0.3f, -0.5f), 0.4f, "settings", 8);
    }
}
