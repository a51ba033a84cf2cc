package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.input.scene.Hotspot;

/**
 * The intro: the game screen opens on the splash view (40), which this point of the scene holds
 * for a moment, or not at all when the intro is skipped, before it turns to the main menu.
 */
class IntroElement extends Hotspot {
    /** Seconds the splash view is held. */
    private static final float HOLD = 1f;
    private final GameScreen screen;
    private float time;

    IntroElement(LevelBuilder owner, GameScreen screen) {
        super("intro");
        this.screen = screen;
        getPosition().set(5f, 4f, 1.8f);
    }

    @Override
    public void advance(float delta) {
        if (screen.getState() == 40) {
            time += delta;
            if (GrandpaGame.skipIntro || time >= HOLD) {
                screen.showMainMenu();
            }
        }
    }
}
