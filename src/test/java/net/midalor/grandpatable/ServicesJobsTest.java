package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.GameHelper;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.online.GameServices;

import java.lang.reflect.Field;

import net.midalor.gameservices.google.GameServicesManager;
import net.midalor.grandpatable.model.progress.ChapterProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Play Games from the trophy shelf of the menu room, in the edition that has the online services:
 * sign in and out, achievements, leaderboard and cloud saves, through the Play Games stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    Phone phone;
    GameServices services;

    @Before
    public void startTheEditionWithOnlineServices() throws InterruptedException {
        phone = Phone.inEdition(true);
        services = SessionHolder.getInstance().getServices().getGameServices();
    }

    /** Taps the middle of a 300x100 service button laid out at (x, y) on the 1280x800 page. */
    private void tapButton(float x, float y) {
        Vector2 at = phone.screen.getStage().stageToScreenCoordinates(new Vector2(x + 150, y + 50));
        phone.tap(at.x, at.y);
    }

    private void openShelf() {
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.tapItem("achievements");
    }

    private void signIn() {
        phone.tapItem("achievements");
        assertEquals(10, phone.screen.getState());
        tapButton(200, 600);
    }

    private GamesClient games() throws ReflectiveOperationException {
        Field helper = GameServicesManager.class.getDeclaredField("gameHelper");
        helper.setAccessible(true);
        return ((GameHelper) helper.get(services)).getGamesClient();
    }

    @Test
    public void signInOnTheSignedOutPageThenTheShelfOpensTheSignedInPage() {
        signIn();
        assertTrue(services.isSignedIn());
        openShelf();
        assertEquals(11, phone.screen.getState());
    }

    @Test
    public void signOutOnTheSignedInPage() {
        signIn();
        openShelf();
        tapButton(200, 300);
        assertFalse(services.isSignedIn());
        openShelf();
        assertEquals(10, phone.screen.getState());
    }

    @Test
    public void achievementsButtonOpensPlayGamesAchievements() {
        signIn();
        openShelf();
        tapButton(200, 600);
        IntentForResult shown = shadowOf(phone.activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.intent.getAction());
        assertEquals(5001, shown.requestCode);
    }

    @Test
    public void achievementUnlockedSignedOutIsSentAfterSignIn() throws ReflectiveOperationException {
        services.unlockAchievement("pony");
        assertTrue(games().getUnlockedAchievements().isEmpty());
        signIn();
        phone.frames(2);
        assertEquals("[ACHIEVEMENT_ID_PONY]", games().getUnlockedAchievements().toString());
    }

    /** The leaderboard button, and the score posted when a puzzle's result window shows. */
    @Test
    public void leaderboardShowsAndSolvedPuzzleSubmitsTheStars() throws ReflectiveOperationException {
        signIn();
        openShelf();
        tapButton(200, 450);
        Intent shown = shadowOf(phone.activity).getNextStartedActivityForResult().intent;
        assertEquals("leaderboard_overall", shown.getStringExtra("leaderboard"));

        phone.key(KeyEvent.KEYCODE_BACK);
        phone.tapItem("play");
        phone.tap(640, 400);
        phone.tap(190, 165);
        GameRegistry.getInstance().getSceneState().setScene(GameEvent.SHOW_NEXT_LVL_WINDOW);
        phone.frames(2);
        assertEquals(102, phone.screen.getState());
        Field scores = GamesClient.class.getDeclaredField("scores");
        scores.setAccessible(true);
        assertEquals("{leaderboard_overall=" + ChapterProgress.getInstance().getCoins() + "}",
                scores.get(games()).toString());
    }

    /** An uploaded save loads back merged: the larger star count stays, a cloud-only level is added. */
    @Test
    public void cloudSaveUploadsAndLoadsBackMergedIntoTheStars() {
        signIn();
        Preferences solved = Gdx.app.getPreferences(ChapterProgress.SOLVED);
        solved.putInteger("solved_0_0", 3);
        solved.flush();
        services.saveState(1, "{\"grandpa_solved_lvls\":{\"solved_0_0\":1,\"solved_0_1\":2}}".getBytes());
        ((GameServicesManager) services).loadCloudState(1);
        phone.frames(2);
        assertEquals(3, ChapterProgress.getInstance().getStarCount(0, 0));
        assertEquals(2, ChapterProgress.getInstance().getStarCount(0, 1));
    }
}
