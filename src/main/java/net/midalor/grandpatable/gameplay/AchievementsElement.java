package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import net.midalor.grandpatable.input.scene.MenuItem;

/**
 * The trophy shelf: touched in the main menu, it opens the game services' page, the signed-in one
 * (11) or the sign-in one (10).
 */
class AchievementsElement extends MenuElement {

    AchievementsElement(LevelBuilder owner, GameScreen screen) {
        super(screen, new MutableVector(10.85f, 0.3f, -0.5f), 0.4f, "achievements", 10);
    }

    @Override
    public void onTouched(MenuItem item) {
        screen.setScreen(SessionHolder.getInstance().getServices().getGameServices().isSignedIn() ? 11 : 10);
    }
}
