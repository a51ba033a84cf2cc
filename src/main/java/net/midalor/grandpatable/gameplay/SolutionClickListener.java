package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * The HUD's solution button: offers the solution for coins (111) when the coins held buy it;
 * otherwise does what that offer's yes does, playing a solution bought before (109) or telling
 * that the coins are short (112).
 */
class SolutionClickListener implements ClickHandler {
    final GameMenus owner;

    SolutionClickListener(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Rectangle2 rect, float x, float y) {
        if (owner.isSolutionAvailable()) {
            owner.screen.setScreen(111);
        } else {
            new ResetPuzzleListener(owner).onClick(rect, x, y);
        }
    }
}
