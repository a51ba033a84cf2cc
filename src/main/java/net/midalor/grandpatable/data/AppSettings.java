package net.midalor.grandpatable.data;

import net.midalor.grandpatable.GrandpaGame;

/**
 * Settings of the build the app runs as.
 */
public class AppSettings {

    /**
     * True for the press build, which shows no ads.
     */
    public static boolean isSilent() {
        return GrandpaGame.fastMode;
    }
}
