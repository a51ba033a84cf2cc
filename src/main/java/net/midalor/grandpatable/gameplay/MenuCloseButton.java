package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.input.scene.Hotspot;

/**
 * The menu's close point, added with the menu clock. Only added to the scene, it stays hidden and
 * takes no touch; the back key closes the menu pages.
 */
class MenuCloseButton extends Hotspot {

    MenuCloseButton(LevelBuilder owner) {
        super("close");
    }
}
