package com.telleria.Kiwano3dFramework.localization;

import java.io.IOException;
import java.io.Reader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;
import com.badlogic.gdx.utils.StreamUtils;

/**
 * The game's texts in one language, read from the app's assets at data/lang/&lt;language&gt;.properties
 * (for example en_UK or pl_PL). A language without a table falls back to en_UK. Texts keep their
 * "%1" placeholders and '%' line separators for the callers to fill and split.
 */
public class Strings {

    private static final String DEFAULT_LANGUAGE = "en_UK";

    private ObjectMap<String, String> texts;
    private String language;

    public Strings(String language) {
        if (!setLanguage(language)) {
            setLanguage(DEFAULT_LANGUAGE);
        }
    }

    /**
     * Switches to language if the assets hold its table. Returns false, and keeps the current
     * language, if they do not.
     */
    public boolean setLanguage(String language) {
        FileHandle file = Gdx.files.internal("data/lang/" + language + ".properties");
        if (language == null || !file.exists()) {
            return false;
        }
        ObjectMap<String, String> table = new ObjectMap<String, String>();
        Reader reader = file.reader("UTF-8");
        try {
            PropertiesUtils.load(table, reader);
        } catch (IOException e) {
            throw new GdxRuntimeException("Cannot read " + file, e);
        } finally {
            StreamUtils.closeQuietly(reader);
        }
        this.texts = table;
        this.language = language;
        return true;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The text for key in the current language, or null if the table has no such key.
     */
    public String get(String key) {
        return texts.get(key);
    }
}
