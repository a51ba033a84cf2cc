/*
 * Holds two independent MoveHistory objects, primary and secondary, and forwards each call to one
 * or both of them. reset clears both, while clearPrimary clears only the primary history.
 */
package net.midalor.grandpatable.history;

import net.midalor.grandpatable.GameRegistry;

public class UndoManager {

    MoveHistory secondaryHistory;
    MoveHistory primaryHistory;

    public UndoManager() {
        secondaryHistory = new MoveHistory();
        primaryHistory = new MoveHistory();
    }

    public void reset() {
        primaryHistory.reset();
        secondaryHistory.reset();
    }

    public void clearPrimary() {
        primaryHistory.reset();
    }

    public void stepPrimary() {
        primaryHistory.step();
    }

    public void stepSecondary() {
        secondaryHistory.step();
    }

    /**
     * Returns primary to its last saved count and adds one secondary step. For example, primary
     * saved at 3 and now at 5 goes back to 3, and secondary goes from 2 to 3.
     */
    public void undoAndStepSecondary() {
        primaryHistory.undo();
        secondaryHistory.step();
    }

    public void savePrimary() {
        primaryHistory.save();
    }

    /**
     * Plays the sound of a box touched on the board.
     */
    public void playSound() {
        GameRegistry.getInstance().getSoundEffects().onMove();
    }
}
