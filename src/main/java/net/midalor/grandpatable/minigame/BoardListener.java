/*
 * Reacts to a touch on the wall board by opening the minigame screen that matches progress: 402
 * once the key or the book has been found, otherwise 401.
 */
package net.midalor.grandpatable.minigame;

import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

class BoardListener implements ItemListener {
    private final InteractiveItem item;
    private final MinigameScene scene;
    private final GameScreen stage;

    BoardListener(InteractiveItem item, MinigameScene scene, GameScreen stage) {
        this.item = item;
        this.scene = scene;
        this.stage = stage;
    }

    @Override
    public void onTouched(MenuItem menuItem) {
        // The height drops to 2 while the screen changes and then returns to 12, the value
        // MinigameFactory gives the board when it creates it.
        item.setHeight(2f);
        MinigameState state = scene.getState();
        if (state.isKeyFound() || state.isBookFound()) {
            stage.setScreen(402);
        } else {
            stage.setScreen(401);
        }
        item.setHeight(12f);
    }
}
