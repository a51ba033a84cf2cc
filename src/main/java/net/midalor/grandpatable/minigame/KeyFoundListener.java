/*
 * Handles a touch on the key. Only while the screen state is 401 does it lower the key's height,
 * move to 402, record the key, show the found toast and log the event; in any other state the
 * touch does nothing.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.localization.Strings;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

class KeyFoundListener implements ItemListener {
    private final GameScreen stage;
    private final InteractiveItem keyItem;
    private final MinigameScene scene;

    KeyFoundListener(GameScreen stage, InteractiveItem keyItem, MinigameScene scene) {
        this.stage = stage;
        this.keyItem = keyItem;
        this.scene = scene;
    }

    @Override
    public void onTouched(MenuItem item) {
        if (stage.getState() == 401) {
            keyItem.setHeight(2f);
            stage.setScreen(402);
            // The key flag is held only in MinigameState and is not written to GameData, so it
            // starts false again whenever a new MinigameState is built.
            scene.getState().setKeyFound();

            Strings strings = GameRegistry.getInstance().getResources();
            GameRegistry.getInstance().getToastManager().showText(strings.get("minigame_key_found"), 3f);
            MinigameFactory.reportTimeRange("keyFound");
        }
    }
}
