package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

/**
 * The play button's action: opens the chapter panel (4), turned to the chapter being played.
 */
class PlayButtonAction implements ItemListener {
    final LevelBuilder owner;
    private final GameScreen screen;

    PlayButtonAction(LevelBuilder owner, GameScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onTouched(MenuItem item) {
        screen.showChapterPanel(owner.game.getBook());
    }
}
