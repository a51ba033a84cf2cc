package net.midalor.grandpatable.state;

import net.midalor.grandpatable.model.progress.ChapterProgress;

/**
 * Keeps the game's state in step with its saves after they change outside the game, as when
 * saves come in from the cloud.
 */
public class AppState {

    public static void refresh() {
        ChapterProgress.reset();
    }
}
