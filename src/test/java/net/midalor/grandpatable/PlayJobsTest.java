package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;

import java.util.UUID;

import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.history.unlock.LevelUnlock;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Board;
import net.midalor.grandpatable.model.levels.LevelCatalog;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.render.layout.Angles;

import offers.OfferNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Playing on the device stand-in: the user drags boxes on the first puzzle (R..R / .... / G..G,
 * solved by 0,0,E 0,2,E), uses the in-game windows and unlocks chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
    Phone phone;
    GameScreen screen;

    /**
     * Starts the game (the full edition or not) and taps play: the chapters (4), turned 0.5 s
     * later on libGDX's wall-clock timer, which the user waits for.
     */
    void start(boolean fullEdition) throws Exception {
        phone = Phone.inEdition(fullEdition);
        screen = phone.screen;
        phone.tapItem("play");
        Thread.sleep(600);
        phone.frames(2);
    }

    /** From the chapters, the first level of the first chapter. */
    void play() throws Exception {
        start(false);
        phone.tap(640, 400);
        phone.tap(190, 165);
        phone.frames(60);
    }

    @After
    public void baseEdition() {
        GrandpaGame.soundEnabled = false;
    }

    Game game() throws Exception {
        java.lang.reflect.Field board = GameScreen.class.getDeclaredField("board");
        board.setAccessible(true);
        return (Game) board.get(screen);
    }

    UUID boxAt(int column, int row) throws Exception {
        return game().getBoard().getCellAt(column, row).findEntity(Token.class);
    }

    boolean cleared(UUID box) {
        return GameRegistry.getInstance().getCache().getComponent(box, Token.class).isScheduled();
    }

    /** Long-presses the box at "column,row,direction" (as levels.txt writes moves) and drags it one cell. */
    void drag(String move) throws Exception {
        String[] m = move.split(",");
        int c = Integer.parseInt(m[0]), r = Integer.parseInt(m[1]);
        int dc = m[2].equals("E") ? 1 : m[2].equals("W") ? -1 : 0, dr = m[2].equals("S") ? 1 : m[2].equals("N") ? -1 : 0;
        Vector3 from = onScreen(c, r), to = onScreen(c + dc, r + dr);
        phone.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        Thread.sleep(200);
        phone.frames(2);
        phone.touch(MotionEvent.ACTION_MOVE, from.x, from.y);
        phone.touch(MotionEvent.ACTION_MOVE, to.x, to.y);
        phone.touch(MotionEvent.ACTION_UP, to.x, to.y);
        phone.frames(60);
    }

    /** Where the user sees the cell, in screen pixels (y down). */
    Vector3 onScreen(int column, int row) throws Exception {
        Board board = game().getBoard();
        PositionComponent cell = board.getCellAt(column, row).getTransform();
        Vector3 p = new Vector3(cell.getX() + Angles.toX(board), 0f, cell.getZ() + Angles.toZ(board));
        GameRegistry.getInstance().getScreen().getCamera().project(p);
        return p.set(p.x, 800 - p.y, 0);
    }

    /** Plays the shipped solution of the level shown, once it has settled. */
    void solve() throws Exception {
        phone.frames(30);
        for (String move : LevelCatalog.getInstance().getEntry(game().getBook(), game().getLevel()).solution) drag(move);
    }

    void tap(String region) {
        phone.tapImage("data/ui/ui.pack", region);
        phone.frames(2);
    }

    /** Job 9: the next-page arrow turns to chapter 1, locked, which opens its unlock page. */
    @Test
    public void aLockedChapterOpensItsUnlockPage() throws Exception {
        start(false);
        phone.tap(940, 570);
        phone.frames(30);
        phone.tap(640, 400);
        assertEquals(13, screen.getState());
        assertEquals(1, GameRegistry.getInstance().getIndex());
    }

    /** Job 10: on 13 the free unlock opens the diamonds (15), which unlock only when the balance holds them. */
    @Test
    public void diamondsUnlockAChapterOnceEarned() throws Exception {
        start(true);
        phone.tap(940, 570);
        phone.frames(30);
        phone.tap(640, 400);
        phone.tap(425, 475);
        assertEquals(15, screen.getState());
        phone.tap(850, 488);
        assertEquals(15, screen.getState());
        assertFalse(new LevelUnlock().isUnlocked(1));
        OfferNetwork.getInstance().grantPoints(5);
        phone.tap(850, 488);
        assertEquals(4, screen.getState());
        assertTrue(new LevelUnlock().isUnlocked(1));
    }

    /**
     * Jobs 11 and 10: nothing opens 14; back from it shows the support options, whose free unlock
     * leads back, where diamonds remove the ads once earned.
     */
    @Test
    public void supportOptionsLeadToTheDiamondsThatRemoveAds() throws Exception {
        start(true);
        screen.setScreen(14);
        tap("menu-previous");
        assertEquals(12, screen.getState());
        phone.tap(385, 425);
        assertEquals(14, screen.getState());
        phone.tap(850, 488);
        assertFalse(AdManager.isAdFree());
        OfferNetwork.getInstance().grantPoints(6);
        phone.tap(850, 488);
        assertEquals(4, screen.getState());
        assertTrue(AdManager.isAdFree());
    }

    /** Job 12. */
    @Test
    public void aHeldDragMovesTheBox() throws Exception {
        play();
        UUID green = boxAt(0, 2);
        drag("0,2,N");
        assertEquals(green, boxAt(0, 1));
    }

    /** Job 13: the joined reds clear, the split greens don't. */
    @Test
    public void aJoinedColourClearsAndASplitOneStays() throws Exception {
        play();
        drag("0,0,E");
        assertTrue(cleared(boxAt(3, 0)));
        assertFalse(cleared(boxAt(0, 2)));
    }

    /** Job 14. */
    @Test
    public void aSolvedLevelShowsTheRewardAndSavesItsStars() throws Exception {
        play();
        solve();
        assertEquals(102, screen.getState());
        ChapterProgress.reset();
        assertEquals(3, ChapterProgress.getInstance().getStarCount(0, 0));
    }

    /**
     * Job 15: the next level; from the chapter's last level on to the next chapter; and with the
     * chapter's other levels solved (levels 1 and 2 saved as the reward saves them), level 0's
     * reward offers the bonus.
     */
    @Test
    public void theRewardLeadsToTheNextLevelTheNextChapterAndTheBonus() throws Exception {
        play();
        solve();
        tap("solution-play");
        assertEquals(100, screen.getState());
        assertEquals(1, game().getLevel());
        screen.goToLevel(0, 3);
        solve();
        tap("solution-play");
        assertEquals(4, screen.getState());
        LevelCatalog.getInstance().saveStars(0, 1, 3);
        LevelCatalog.getInstance().saveStars(0, 2, 3);
        screen.goToLevel(0, 0);
        solve();
        tap("btn-bonus");
        assertEquals(100, screen.getState());
        assertEquals(4, game().getLevel());
    }

    /** Job 16. */
    @Test
    public void replayStartsTheLevelAgain() throws Exception {
        play();
        solve();
        tap("solution-reset");
        assertEquals(100, screen.getState());
        assertFalse(cleared(boxAt(0, 0)) || cleared(boxAt(3, 2)));
    }

    /** The HUD (101) shown, its solution button tapped. */
    void askForTheSolution() {
        screen.setScreen(101);
        tap("question");
    }

    /**
     * Job 17: the HUD plays a solution bought before (109); the playback's buttons take its first
     * move back and make it again.
     */
    @Test
    public void undoAndRedo() throws Exception {
        play();
        ChapterProgress.getInstance().unlock(0, 1, 3);
        screen.goToLevel(0, 1);
        askForTheSolution();
        assertEquals(109, screen.getState());
        UUID red = boxAt(0, 0);
        phone.frames(35);
        assertEquals(red, boxAt(3, 0));
        tap("solution-play");
        assertEquals(red, boxAt(0, 0));
        assertEquals(110, screen.getState());
        tap("solution-pause");
        assertEquals(red, boxAt(3, 0));
        assertEquals(109, screen.getState());
    }

    /**
     * Job 18: the HUD's solution button finds no coins (112); the stars earned show in the reward
     * strip and in the offer (111) on the next level, whose yes spends them and plays the solution.
     */
    @Test
    public void theSolutionIsBoughtWithCoins() throws Exception {
        play();
        askForTheSolution();
        assertEquals(112, screen.getState());
        tap("menu-y");
        assertEquals(100, screen.getState());
        solve();
        assertTrue(phone.texts().toString(), phone.texts().contains("3"));
        tap("solution-play");
        askForTheSolution();
        assertEquals(111, screen.getState());
        assertTrue(phone.texts().toString(), phone.texts().contains("Coins: 3"));
        tap("menu-y");
        assertEquals(109, screen.getState());
        phone.frames(200);
        assertEquals(0, game().getResult().getStars());
        assertEquals(102, screen.getState());
        assertTrue(phone.texts().toString(), phone.texts().contains("0"));
    }

    /** Job 19. */
    @Test
    public void pauseThenLeaveTheLevel() throws Exception {
        play();
        screen.setScreen(101);
        tap("pause");
        assertEquals(104, screen.getState());
        tap("menu-y");
        assertEquals(1, screen.getState());
    }

    /** Job 20: nothing in the game opens 103. */
    @Test
    public void previousResumesPlay() throws Exception {
        play();
        screen.setScreen(103);
        tap("menu-previous");
        assertEquals(100, screen.getState());
    }

    /** Job 21: the tutorial book on the table shows its two pages, then play resumes. */
    @Test
    public void theTutorialBookShowsItsTwoPages() throws Exception {
        start(false);
        phone.key(android.view.KeyEvent.KEYCODE_BACK);
        phone.tapItem("tutorial");
        assertEquals(105, screen.getState());
        tap("menu-y");
        assertEquals(106, screen.getState());
        tap("menu-y");
        assertEquals(100, screen.getState());
    }
}
