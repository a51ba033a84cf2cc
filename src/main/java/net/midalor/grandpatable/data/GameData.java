package net.midalor.grandpatable.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import net.midalor.grandpatable.GameRegistry;

/**
 * The player's settings and game facts kept on the device (preferences "grandpaconf"): language,
 * music, bloom, table layout, the found book, the auto-performance notice and the play time.
 */
public class GameData {
    private final Preferences prefs = Gdx.app.getPreferences("grandpaconf");
    private final float baseTime = prefs.getFloat("playTime", 0f);

    /**
     * @return the saved language, or null before one is chosen
     */
    public String getLanguage() {
        return prefs.getString("language", null);
    }

    public void saveLanguage(String language) {
        prefs.putString("language", language);
        prefs.flush();
    }

    public boolean isMusicEnabled() {
        return prefs.getBoolean("music", true);
    }

    public boolean isBloomEnabled() {
        return prefs.getBoolean("bloom", true);
    }

    public boolean usesAlternateLayout() {
        return prefs.getBoolean("alternateLayout", false);
    }

    public boolean isBookFound() {
        return prefs.getBoolean("bookFound", false);
    }

    public void setBookFound(boolean found) {
        prefs.putBoolean("bookFound", found);
        prefs.flush();
    }

    /**
     * True when the graphics quality was changed for speed and the player is not yet told.
     */
    public boolean isAutoPerfChanged() {
        return prefs.getBoolean("autoPerfChanged", false);
    }

    public void setAutoPerfChanged(boolean changed) {
        prefs.putBoolean("autoPerfChanged", changed);
        prefs.flush();
    }

    /**
     * Seconds played in earlier sessions.
     */
    public float getBaseTime() {
        return baseTime;
    }

    /**
     * Stores the play time: earlier sessions plus this one so far.
     */
    public void save() {
        prefs.putFloat("playTime", baseTime + GameRegistry.getInstance().getTime());
        prefs.flush();
    }
}
