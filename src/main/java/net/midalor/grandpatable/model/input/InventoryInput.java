package net.midalor.grandpatable.model.input;

import com.badlogic.gdx.InputAdapter;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

import net.midalor.grandpatable.model.InventoryBoard;

/**
 * Touches in the drawer view (state 7): a tap opens the table's drawer. Leaving the view, or
 * touching the table's lock, shuts it.
 */
public class InventoryInput extends InputAdapter {
    private final InventoryBoard inventory;
    private final KiwanoScreen screen;

    public InventoryInput(InventoryBoard inventory, KiwanoScreen screen) {
        this.inventory = inventory;
        this.screen = screen;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (screen.getState() != 7) {
            return false;
        }
        inventory.open();
        return true;
    }
}
