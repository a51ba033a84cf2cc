package net.midalor.grandpatable.util;

import com.telleria.Kiwano3dFramework.platform.Platform;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.storage.SettingsStore;

/**
 * What follows a solved puzzle once its result window shows.
 */
public class LevelHooks {

    /**
     * Posts the stars earned so far as the player's score and uploads the saves to cloud slot 0,
     * where game services exist.
     */
    public static void onLevelCompleted() {
        Platform platform = SessionHolder.getInstance().getServices();
        if (platform != null && platform.getGameServices() != null) {
            platform.getGameServices().submitScore(ChapterProgress.getInstance().getCoins());
            platform.getGameServices().saveState(0, SettingsStore.getInstance().serialize());
        }
    }

    /**
     * Saves the game data, so the play time so far is kept if the app is closed here.
     */
    public static void onWindowShown() {
        GameRegistry.getInstance().getGameData().save();
    }
}
