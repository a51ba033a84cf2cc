package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Shared by the reward screen's bottom buttons: the pressed button sinks a tenth of its height
 * below the row, until the window hides and the button's style puts it back.
 */
class ButtonRowListener implements ClickHandler {
    final GameMenus owner;
    private final float rowY;

    ButtonRowListener(GameMenus owner, float rowY) {
        this.owner = owner;
        this.rowY = rowY;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        rect.setY(rowY - 0.1f * rect.getHeight());
    }
}
