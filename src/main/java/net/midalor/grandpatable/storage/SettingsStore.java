package net.midalor.grandpatable.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.MergeRules;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.SaveContainer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.SaveStore;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.ValueType;

import net.midalor.grandpatable.model.progress.ChapterProgress;

/**
 * Which saves the cloud keeps, and the value type of each of their keys: the chapter progress
 * (stars, played puzzles, coins spent, bought solutions), the in-app items and the coins bought.
 */
public class SettingsStore implements MergeRules {
    private static final SettingsStore instance = new SettingsStore();
    private static final Array<String> CONTAINERS = Array.with(ChapterProgress.SOLVED,
            ChapterProgress.PROGRESS, ChapterProgress.UNLOCKS, "grandpa_in_app_items", "grandpa_avail_coins");

    public static SettingsStore getInstance() {
        return instance;
    }

    @Override
    public boolean matches(String name) {
        return CONTAINERS.contains(name, false);
    }

    /**
     * Stars, played marks and the coin counts are numbers, the bought coins' record is text, and
     * every other key (bought solutions and items) is a flag.
     */
    @Override
    public ValueType getType(String key) {
        if (key.equals("CoinsCountAndModNmb")) {
            return ValueType.STRING;
        }
        if (key.startsWith(ChapterProgress.STARS_KEY) || key.startsWith(ChapterProgress.PLAYED_KEY)
                || key.equals(ChapterProgress.SPENT_KEY) || key.equals("CoinBuyedCount")) {
            return ValueType.INT;
        }
        return ValueType.BOOLEAN;
    }

    /**
     * The saves the cloud keeps, serialized as SavesHelper.saveFrom reads them back.
     */
    public byte[] serialize() {
        SaveStore store = new SaveStore();
        store.addRules(this);
        Array<SaveContainer> containers = new Array<SaveContainer>();
        for (String name : CONTAINERS) {
            containers.add(store.readContainer(Gdx.app.getPreferences(name), name));
        }
        return store.serialize(containers).getBytes();
    }
}
