/*
 * Enters the wall minigame by switching the screen to state 400, the only state the board item
 * accepts, whenever the wall is touched.
 */
package net.midalor.grandpatable.minigame;

import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

class WallGameListener implements ItemListener {
    private final GameScreen stage;

    WallGameListener(GameScreen stage) {
        this.stage = stage;
    }

    @Override
    public void onTouched(MenuItem item) {
        stage.setScreen(400);
    }
}
