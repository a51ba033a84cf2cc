/*
 * Handles touches on the playable book in two steps: a touch in state 1 switches to 410, and a
 * touch in 410 shows the locked message. In any other state the touch does nothing.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.localization.Strings;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

class BookLockedListener implements ItemListener {
    private final GameScreen stage;

    BookLockedListener(GameScreen stage) {
        this.stage = stage;
    }

    @Override
    public void onTouched(MenuItem item) {
        Strings strings = GameRegistry.getInstance().getResources();
        if (stage.getState() == 1) {
            stage.setScreen(410);
        } else if (stage.getState() == 410) {
            String message = strings.get("minigame_book_locked");
            // The message is split on each '%', so every piece becomes its own toast line; "a%b"
            // gives two lines.
            GameRegistry.getInstance().getToastManager().showLines(3f, 1f, message.split("%"));
        }
    }
}
