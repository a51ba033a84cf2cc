package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

import net.midalor.grandpatable.model.progress.state.PuzzleState;

class ResetPuzzleListener implements ClickHandler {
    
    final GameMenus owner;

    ResetPuzzleListener(GameMenus owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        PuzzleState puzzle = owner.game.getPuzzleState();
        // Reloads the current chapter and puzzle from the game state, refreshes it, and only then
        // switches to state 109, or to 112 when the coins could not buy it.
        puzzle.loadPuzzle(owner.game.getBook(), owner.game.getLevel());
        puzzle.refresh();
        owner.screen.setScreen(net.midalor.grandpatable.model.progress.ChapterProgress.getInstance().isUnlocked(owner.game.getBook(), owner.game.getLevel()) ? 109 : 112);
    }
}
