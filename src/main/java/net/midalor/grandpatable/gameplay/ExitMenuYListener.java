package net.midalor.grandpatable.gameplay;

import com.badlogic.gdx.Gdx;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * The yes button of the exit prompt (113): quits the app, as a second back key there does.
 */
class ExitMenuYListener implements ClickHandler {
    final GameMenus owner;

    ExitMenuYListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        Gdx.app.exit();
    }
}
