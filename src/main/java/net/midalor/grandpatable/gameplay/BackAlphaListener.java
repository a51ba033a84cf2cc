package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

import net.midalor.grandpatable.GameRegistry;

/**
 * The HUD's back button, second handler: counts the undo in the registry's move-count history.
 */
class BackAlphaListener implements ClickHandler {
    final GameMenus owner;

    BackAlphaListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        GameRegistry.getInstance().getUndoManager().undoAndStepSecondary();
    }
}
