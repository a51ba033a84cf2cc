package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

/**
 * The ladybug touched: the camera follows it to the Sokoban box it sits on (17).
 */
class LadybugAction implements ItemListener {
    private final GameScreen screen;

    LadybugAction(LevelBuilder owner, GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTouched(MenuItem item) {
        screen.setScreen(17);
    }
}
