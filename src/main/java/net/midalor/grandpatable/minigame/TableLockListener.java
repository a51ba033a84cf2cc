/*
 * Drives the table lock through its states. A touch in state 7 moves to 405 and closes the
 * inventory board, and a touch in 405 checks MinigameState. Without the key it shows only a toast;
 * with the key but not the book it opens 406, where the closed book can be found; once the book is
 * found it goes straight to 407.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.localization.Strings;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

class TableLockListener implements ItemListener {
    private final MinigameScene scene;
    private final GameScreen stage;

    TableLockListener(MinigameScene scene, GameScreen stage) {
        this.scene = scene;
        this.stage = stage;
    }

    @Override
    public void onTouched(MenuItem item) {
        MinigameState state = scene.getState();
        // A touch in any state other than 7 or 405 falls through both branches and does nothing.
        if (stage.getState() == 7) {
            stage.setScreen(405);
            // Closes the table's drawer on the first unlock step, when the selection moves from 7
            // to 405.
            scene.game.getInventoryBoard().close();
        } else if (stage.getState() == 405) {
            Strings strings = GameRegistry.getInstance().getResources();
            // The key is checked before the book, so a missing key always gives the key-needed
            // toast, whatever the book flag says.
            if (!state.isKeyFound()) {
                GameRegistry.getInstance().getToastManager().showText(strings.get("minigame_key_need"), 3f);
            } else if (!state.isBookFound()) {
                stage.setScreen(406);
                GameRegistry.getInstance().getToastManager().showText(strings.get("minigame_key_used"), 3f);
            } else {
                stage.setScreen(407);
            }
        }
    }
}
