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
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.GameHelper;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.online.GameServices;

import java.lang.reflect.Field;
import java.util.Map;

import net.midalor.gameservices.google.GameServicesManager;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.storage.SettingsStore;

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

    private GameHelper helper() throws ReflectiveOperationException {
        Field helper = GameServicesManager.class.getDeclaredField("gameHelper");
        helper.setAccessible(true);
        return (GameHelper) helper.get(services);
    }

    private GamesClient games() throws ReflectiveOperationException {
        return helper().getGamesClient();
    }

    /** The Play Games stand-in's cloud slots. */
    @SuppressWarnings("unchecked")
    private Map<Integer, byte[]> cloud() throws ReflectiveOperationException {
        Field states = AppStateClient.class.getDeclaredField("states");
        states.setAccessible(true);
        return (Map<Integer, byte[]>) states.get(helper().getAppStateClient());
    }

    @Test
    public void signInOnTheSignedOutPageShowsTheSignedInPage() {
        signIn();
        phone.frames(1);
        assertTrue(services.isSignedIn());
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

    /** The minigame's book, found while signed out, is queued and sent after sign-in. */
    @Test
    public void bookFoundSignedOutIsSentAfterSignIn() throws ReflectiveOperationException {
        for (String item : new String[] { "wall", "board", "key" }) phone.tapItem(item);
        phone.key(KeyEvent.KEYCODE_BACK);
        for (String item : new String[] { "drawer", "table-lock", "table-lock", "book-game" }) phone.tapItem(item);
        assertTrue(GameRegistry.getInstance().getGameData().isBookFound());
        assertTrue(games().getUnlockedAchievements().isEmpty());
        phone.key(KeyEvent.KEYCODE_BACK);
        signIn();
        phone.frames(2);
        assertEquals("[ACHIEVEMENT_ID_BOOK]", games().getUnlockedAchievements().toString());
    }

    @Test
    public void leaderboardButtonShowsTheOverallLeaderboard() {
        signIn();
        openShelf();
        tapButton(200, 450);
        Intent shown = shadowOf(phone.activity).getNextStartedActivityForResult().intent;
        assertEquals("leaderboard_overall", shown.getStringExtra("leaderboard"));
    }

    /**
     * A puzzle solved while signed in posts the stars as the score and uploads the saves to cloud
     * slot 0; on a new phone with that cloud, the sign-in merges them into its own: the larger star
     * count wins, a level only this phone has solved stays.
     */
    @Test
    public void solvedPuzzleSubmitsTheStarsAndUploadsTheSavesThatSignInLoadsBack() throws Exception {
        signIn();
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.tapItem("play");
        Thread.sleep(600);
        phone.frames(2);
        phone.tap(640, 400);
        phone.tap(190, 165);
        PlayJobsTest play = new PlayJobsTest();
        play.phone = phone;
        play.screen = phone.screen;
        play.solve();
        assertEquals(102, phone.screen.getState());
        Field scores = GamesClient.class.getDeclaredField("scores");
        scores.setAccessible(true);
        assertEquals("{leaderboard_overall=3}", scores.get(games()).toString());
        byte[] slot0 = cloud().get(0);

        startTheEditionWithOnlineServices();
        Preferences solved = Gdx.app.getPreferences(ChapterProgress.SOLVED);
        solved.putInteger("solved_0_0", 1);
        solved.putInteger("solved_0_1", 2);
        solved.flush();
        cloud().put(0, slot0);
        signIn();
        phone.frames(2);
        assertEquals(3, ChapterProgress.getInstance().getStarCount(0, 0));
        assertEquals(2, ChapterProgress.getInstance().getStarCount(0, 1));
    }

    /**
     * A conflict that Play services reports on slot 1, this phone's 3 stars on 1-1 against the
     * cloud's 2 on 1-2, is resolved on slot 1 in the layout a load accepts: loading it back brings
     * both.
     */
    @Test
    public void aCloudConflictIsResolvedOnItsSlotAndLoadsBack() throws Exception {
        signIn();
        phone.frames(2);
        GameServicesManager manager = (GameServicesManager) services;
        Preferences solved = Gdx.app.getPreferences(ChapterProgress.SOLVED);
        solved.putInteger("solved_0_1", 2);
        solved.flush();
        manager.saveState(1, SettingsStore.getInstance().serialize());
        byte[] server = cloud().get(1);
        solved.putInteger("solved_0_0", 3);
        solved.putInteger("solved_0_1", 0);
        solved.flush();
        manager.saveState(1, SettingsStore.getInstance().serialize());
        manager.onStateConflict(1, "1", cloud().get(1), server);
        solved.putInteger("solved_0_0", 0);
        solved.flush();
        manager.loadCloudState(1);
        phone.frames(2);
        assertEquals(3, ChapterProgress.getInstance().getStarCount(0, 0));
        assertEquals(2, ChapterProgress.getInstance().getStarCount(0, 1));
    }
}
