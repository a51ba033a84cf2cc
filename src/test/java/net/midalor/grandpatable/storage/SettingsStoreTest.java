/*
 * Local progress is saved first, then a cloud copy in JSON is merged through SavesHelper and
 * AppState is refreshed, and each key is then checked through ChapterProgress.
 */
package net.midalor.grandpatable.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.merge.SavesHelper;

import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.androidbase.settings.GrandpaValueProvider;
import net.midalor.grandpatable.model.levels.LevelCatalog;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Progress loaded from the cloud merges into the saves the game reads, with the merger and rules
 * the Android starter hands the game services.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void cloudProgressMergesKeyByKeyIntoTheGamesSaves() {
        GdxTestApp.useAppData();
        LevelCatalog.getInstance().saveStars(0, 0, 2);
        LevelCatalog.getInstance().saveStars(0, 1, 3);
        ChapterProgress.getInstance().markPlayed(0, 0);
        SavesHelper cloud = new SavesHelper(new GrandpaValueProvider(), SettingsStore.getInstance());

        assertTrue(cloud.saveFrom(("{\"grandpa_solved_lvls\":{\"solved_0_0\":3,\"solved_0_1\":1},"
                + "\"user_memento_progress\":{\"spent_coins\":3,\"played_0_1\":1},"
                + "\"memento_unlock_info\":{\"unlocked_0_2\":true}}").getBytes()));
        AppState.refresh();
        ChapterProgress progress = ChapterProgress.getInstance();
        // The higher star count wins on each side: level 0 has 2 locally and 3 in the cloud, level
        // 1 has 3 locally and 1 in the cloud, and both end at 3.
        assertEquals(3, progress.getStarCount(0, 0));
        assertEquals(3, progress.getStarCount(0, 1));
        // Played marks from both sides are kept: 0_0 was marked locally, and 0_1 came only from
        // the cloud.
        assertTrue(progress.isLevelPlayed(0, 0) && progress.isLevelPlayed(0, 1));
        // The spent coins and the unlock of 0_2 exist only in the cloud copy, and both are taken
        // from it.
        assertEquals(3, progress.getSpent());
        assertTrue(progress.isUnlocked(0, 2));
        assertFalse(SettingsStore.getInstance().matches("grandpaconf"));
    }
}
