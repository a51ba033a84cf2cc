/*
 * Handles a touch on the closed book, which the factory sets to accept only screen state 406, by
 * switching to 407, showing the found toast and logging the event with its play-time range.
 */
package net.midalor.grandpatable.minigame;

import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;
import net.midalor.grandpatable.input.scene.Scene;

/**
 * Handles finding the closed book: adds the book object, records the find and unlocks its
 * achievement.
 */
class BookFoundListener implements ItemListener {
    private final GameScreen stage;
    private final Scene world;
    private final MinigameScene scene;

    BookFoundListener(GameScreen stage, Scene world, MinigameScene scene) {
        this.stage = stage;
        this.world = world;
        this.scene = scene;
    }

    @Override
    public void onTouched(MenuItem item) {
        stage.setScreen(407);
        Strings strings = GameRegistry.getInstance().getResources();
        GameRegistry.getInstance().getToastManager().showText(strings.get("minigame_book_found"), 3f);

        // The book object is added here for a new find, and populate adds it again whenever a
        // saved state already has the book found, so it is present after a find either way.
        MinigameFactory.addBookObject(world, stage, scene);
        // setBookFound also writes the flag to GameData, so any MinigameState built later starts
        // with the book found.
        scene.getState().setBookFound();
        SessionHolder.getInstance().getServices().getGameServices().unlockAchievement("book");
        MinigameFactory.reportTimeRange("bookFound");
    }
}
