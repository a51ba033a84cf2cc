/*
 * Runs under Robolectric so Gdx.app can be a proxy whose getPreferences returns AndroidPreferences
 * over the app's own SharedPreferences; it answers null for every other method. A SavesHelper
 * built from MaxMerger and two MergeRules reads, merges and serializes cloud JSON against those
 * preferences. AchievementStore is saved and loaded again through the same store. The proxy is
 * installed before each test and cleared afterwards.
 */
package net.midalor.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.MergeRules;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.Merger;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.SaveContainer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.SaveStore;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.ValueType;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.merge.SavesHelper;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud saves merged into the app's real Preferences, and the achievement queue kept encrypted
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest {

    /** Ints keep the larger value, flags set on either side stay set. */
    static class MaxMerger implements Merger {
        /**
         * The float, long and string merges return 0 or null; the rules below only declare INT and
         * BOOLEAN containers.
         */
        public float mergeFloat(String c, String n, float a, float b) { return 0; }
        public int mergeInt(String c, String n, int a, int b) { return Math.max(a, b); }
        public long mergeLong(String c, String n, long a, long b) { return 0; }
        public String mergeString(String c, String n, String a, String b) { return null; }
        public boolean mergeBoolean(String c, String n, boolean a, boolean b) { return a || b; }
    }

    /**
     * Matches exactly one container name and gives every key in it the same type.
     */
    static MergeRules rules(final String container, final ValueType type) {
        return new MergeRules() {
            public boolean matches(String name) { return name.equals(container); }
            public ValueType getType(String key) { return type; }
        };
    }

    /**
     * grandpa_solved_lvls keeps the larger int, and memento_unlock_info ORs its booleans.
     */
    final SavesHelper helper = new SavesHelper(new MaxMerger(),
            rules("grandpa_solved_lvls", ValueType.INT), rules("memento_unlock_info", ValueType.BOOLEAN));

    @Before
    public void useTheAppsPreferences() {
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] { Application.class }, (proxy, method, args) ->
                        method.getName().equals("getPreferences") ? new AndroidPreferences(RuntimeEnvironment
                                .getApplication().getSharedPreferences((String) args[0], 0)) : null);
    }

    @After
    public void forgetTheApp() {
        // Cleared so that no later test sees this class's proxy in the static Gdx field.
        Gdx.app = null;
    }

    @Test
    public void unreadableCloudStateChangesNothingAndLocalOnlyKeysStay() {
        Preferences local = Gdx.app.getPreferences("grandpa_solved_lvls");
        // flush writes k to SharedPreferences, so each later getPreferences call, which builds new
        // AndroidPreferences, reads 7.
        local.putInteger("k", 7);
        local.flush();

        // Malformed JSON makes saveFrom return false and leaves the local value at 7.
        assertFalse(helper.saveFrom("garbage{".getBytes()));
        assertEquals(7, Gdx.app.getPreferences("grandpa_solved_lvls").getInteger("k"));
        // Valid cloud data that lacks k still succeeds, and the local-only key keeps 7.
        assertTrue(helper.saveFrom("{\"grandpa_solved_lvls\":{\"onlyCloud\":3}}".getBytes()));
        assertEquals(7, Gdx.app.getPreferences("grandpa_solved_lvls").getInteger("k"));
    }

    @Test
    public void conflictMergesBothSidesAndKeepsOneSidedContainers() {
        byte[] server = "{\"memento_unlock_info\":{\"x\":true},\"grandpa_solved_lvls\":{\"k\":4}}".getBytes();
        // The local side has only x = false; the server also has an int container that the local
        // side lacks.
        String merged = helper.mergeToString("{\"memento_unlock_info\":{\"x\":false}}".getBytes(), server);

        Array<SaveContainer> out = new SaveStore().deserialize(merged);
        // Container order follows the asserts: memento first, where false OR true gives true; then
        // grandpa, whose k is 4 from the server alone.
        assertTrue(out.get(0).getBoolean("x"));
        assertEquals(4, out.get(1).getInt("k"));
        // An unreadable local side gives an empty string rather than the server data.
        assertEquals("", helper.mergeToString("{".getBytes(), server));
    }

    @Test
    public void queuedAchievementsAreStoredEncryptedAndLoadBack() {
        AchievementStore queue = new AchievementStore();
        queue.addAchievement("pony");
        queue.addAchievement("coin");
        queue.save();

        // The stored value is read under the key spelled "achivements"; if it contains the plain
        // name "pony", the message prints it.
        String stored = Gdx.app.getPreferences("net_midalor_cloud_storage").getString("achivements");
        assertFalse(stored, stored.contains("pony"));
        AchievementStore next = new AchievementStore();
        // A fresh instance loads from preferences and returns the names in the order they were
        // added.
        next.load();
        assertEquals("[pony, coin]", next.getAchievements().toString());
    }
}
