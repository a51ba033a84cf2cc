package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;

import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

/**
 * An object of the menu room that LevelBuilder adds to the scene: a menu item at a fixed point,
 * shown in the main menu (1) and attached to the screen there; touched, it opens its page.
 */
class MenuElement extends MenuItem implements ItemListener {
    final GameScreen screen;
    private final int page;

    MenuElement(GameScreen screen, MutableVector position, float size, String name, int page) {
        super(screen, position, size, 0, name, 1);
        this.screen = screen;
        this.page = page;
        addListener(this);
        screen.attachSprites(this);
    }

    @Override
    public void onTouched(MenuItem item) {
        screen.setScreen(page);
    }
}
