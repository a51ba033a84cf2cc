/*
 * Handles a click by posting the LOAD_NEXT_LVL event and a bundle to the registry's shared scene
 * state. Whatever reads that event carries out the load.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.KiwanoUtils.ArrayBundle;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

import net.midalor.grandpatable.GameEvent;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.SceneState;

class LoadNextLevelListener implements ClickHandler {
    
    final GameMenus owner;

    LoadNextLevelListener(GameMenus owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        SceneState sceneState = GameRegistry.getInstance().getSceneState();
        // A fresh bundle is built on each click, so no values carry over from an earlier click.
        ArrayBundle bundle = new ArrayBundle();
        // Sends LOAD_NEXT_LVL with load_bonus set to 1. This handler itself never calls
        // setScreen.
        bundle.put("load_bonus", 1);
        sceneState.setEventAndBundle(GameEvent.LOAD_NEXT_LVL, bundle);
    }
}
