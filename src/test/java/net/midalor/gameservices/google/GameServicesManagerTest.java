package net.midalor.gameservices.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.MergeRules;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.ValueType;

import net.midalor.gameservices.ActivityProvider;
import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.androidbase.settings.GrandpaValueProvider;
import net.midalor.grandpatable.androidbase.store.StoreFactory;
import net.midalor.grandpatable.androidhd.platform.PurchasesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Play Games through GameServicesManager, set up the way the starter sets it up.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServicesManagerTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    final ActivityProvider provider = new ActivityProvider() {
        public Activity getActivity() { return activity; }
        public String getOverallLeaderboardId() { return "leaderboard_overall"; }
    };

    final MergeRules coinRules = new MergeRules() {
        public boolean matches(String container) { return container.equals("grandpa_avail_coins"); }
        public ValueType getType(String key) { return ValueType.STRING; }
    };

    @Before
    public void setUp() {
        PurchasesTest.useTheAppsPreferences();
    }

    @After
    public void forgetTheApp() {
        Gdx.app = null;
    }

    GameServicesManager start() {
        GameServicesManager manager = new GameServicesManager(activity, provider, new GrandpaValueProvider(),
                new int[] { 0, 1, 2 }, coinRules);
        manager.setAchievementResolver(StoreFactory.create());
        manager.setupGameHelper(activity);
        manager.startGameHelper(activity);
        return manager;
    }

    void signIn(GameServicesManager manager) {
        manager.signIn();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void achievementUnlockedSignedOutIsKeptEncryptedAndSentAfterSignIn() {
        GameServicesManager before = start();
        before.unlockAchievement("pony");
        before.stopGameHelper();
        assertFalse(before.isSignedIn());
        assertTrue(before.gameHelper.getGamesClient().getUnlockedAchievements().isEmpty());
        String stored = Gdx.app.getPreferences("net_midalor_cloud_storage").getString("achivements");
        assertFalse(stored, stored.isEmpty() || stored.contains("pony"));

        GameServicesManager after = start();
        signIn(after);
        assertEquals("[ACHIEVEMENT_ID_PONY]", after.gameHelper.getGamesClient().getUnlockedAchievements().toString());
        assertTrue(after.achievementQueue.getAchievements().isEmpty());
    }

    @Test
    public void cloudSaveUploadsAndLoadsBackMergedByTheGameRules() {
        GameServicesManager manager = start();
        int[] loaded = { -1 };
        manager.setCloudLoadListener(key -> loaded[0] = key);
        signIn(manager);
        assertEquals(-1, loaded[0]);

        manager.saveState(1, ("{\"grandpa_avail_coins\":{\"CoinsCountAndModNmb\":\"" + AdManager.encodeCoins(40)
                + "\"}}").getBytes());
        Preferences coins = Gdx.app.getPreferences("grandpa_avail_coins");
        coins.putString("CoinsCountAndModNmb", AdManager.encodeCoins(15));
        coins.flush();
        manager.loadCloudState(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded[0]);
        assertEquals(40, AdManager.getScore());
        assertFalse(manager.progressDialog.isShowing());
    }
}
