/*
 * Runs under Robolectric, so Strings reads its language tables from the packaged assets through an
 * Android file backend. It checks placeholders, line breaks, fallbacks and that every table has
 * the same keys.
 */
package com.telleria.Kiwano3dFramework.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import android.app.Application;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Strings reads the tables that aapt packs into the app's assets, as Gdx.files.internal does on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    @Before
    public void appAssets() {
        // Points Gdx.files at the Robolectric application's asset manager, so internal paths
        // resolve inside the packaged assets.
        Application app = RuntimeEnvironment.getApplication();
        Gdx.files = new DefaultAndroidFiles(app.getAssets(), app, false);
    }

    @Test
    public void placeholdersAndLineBreaksSurviveTheTables() {
        Strings strings = new Strings("en_UK");
        // Splitting on % gives two parts only if the text holds a single % with text after it,
        // which shows the placeholder survived packing.
        assertEquals(2, strings.get("minigame_book_locked").split("%").length);
        // The %1 placeholder is filled by plain replacement, here with 8.
        assertEquals("Solve 8 more puzzles to unlock this chapter.",
                strings.get("unlock_chapter_main").replace("%1", "8"));
        // The two strings joined must hold a real newline between them, so the table's line break
        // survives packing.
        assertEquals("Not enough coins.\nYou can buy more in the shop.",
                strings.get("not_enought_coins") + strings.get("buy_coins_possibility"));
    }

    @Test
    public void unknownLanguageAndKeyFallBack() {
        // A null language falls back to en_UK.
        Strings strings = new Strings(null);
        assertEquals("en_UK", strings.getLanguage());
        // An unknown language is refused with false, and the current language stays.
        assertFalse(strings.setLanguage("xx_XX"));
        assertEquals("en_UK", strings.getLanguage());
        assertEquals("Yes", strings.get("soko_yes"));
        // A missing key gives null rather than any fallback text.
        assertNull(strings.get("no_such_key"));
    }

    @Test
    public void everyLanguageHasTheSameKeys() throws IOException {
        // Compares the source tables as key sets, so the order of keys does not matter.
        assertEquals(keys("en_UK"), keys("pl_PL"));
    }

    private static java.util.Set<Object> keys(String language) throws IOException {
        Properties table = new Properties();
        // The path is relative to the working directory, so the test must run from the module
        // root. UTF-8 is given explicitly because Properties.load on a raw stream reads
        // ISO-8859-1.
        try (Reader reader = new InputStreamReader(
                new FileInputStream("src/main/assets/data/lang/" + language + ".properties"), StandardCharsets.UTF_8)) {
            table.load(reader);
        }
        return table.keySet();
    }
}
