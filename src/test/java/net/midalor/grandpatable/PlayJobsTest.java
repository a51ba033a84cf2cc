package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.assets.GameAssets;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Playing on the device stand-in: the user drags boxes on the first puzzle (R..R / .... / G..G,
 * solved by 0,0,E 0,2,E), uses the in-game windows, unlocks chapters and is asked for a rating.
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
        return GameRegistry.getInstance().getEntityWorld().getComponent(box, Token.class).isScheduled();
    }

    /**
     * Long-presses the box at "column,row,direction" (as levels.txt writes moves) and drags it one
     * cell, along a line kept level or upright on the screen.
     */
    void drag(String move) throws Exception {
        String[] m = move.split(",");
        int c = Integer.parseInt(m[0]), r = Integer.parseInt(m[1]);
        int dc = m[2].equals("E") ? 1 : m[2].equals("W") ? -1 : 0, dr = m[2].equals("S") ? 1 : m[2].equals("N") ? -1 : 0;
        Vector3 from = onScreen(c, r), to = onScreen(c + dc, r + dr);
        drag(from, to.set(dc == 0 ? from.x : to.x, dr == 0 ? from.y : to.y, 0));
    }

    /** Long-presses the screen point from and drags to to. */
    void drag(Vector3 from, Vector3 to) throws Exception {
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
        GameRegistry.getInstance().getCameraRig().getCamera().project(p);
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

    /** The next-page arrow turns to chapter 1, locked, which opens its unlock page. */
    @Test
    public void aLockedChapterOpensItsUnlockPage() throws Exception {
        start(false);
        phone.tap(940, 570);
        phone.frames(30);
        phone.tap(640, 400);
        assertEquals(13, screen.getState());
        assertEquals(1, GameRegistry.getInstance().getIndex());
    }

    /** On 13 the free unlock opens the diamonds (15), which unlock only when the balance holds them. */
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

    /**
     * The box eases onto its new cell and comes to rest there; a drag two columns left
     * that drifts a row up moves the box left, the axis the finger went further along.
     */
    @Test
    public void aHeldDragMovesTheBox() throws Exception {
        play();
        UUID green = boxAt(0, 2), other = boxAt(3, 2);
        drag("0,2,N");
        assertEquals(green, boxAt(0, 1));
        PositionComponent cell = game().getBoard().getCellAt(0, 1).getTransform();
        FrameComponent frame = GameRegistry.getInstance().getEntityWorld().getComponent(green, FrameComponent.class);
        assertEquals(GameRegistry.getInstance().getGridScale().columnToX(cell.getX()), frame.x, 1e-4f);
        assertEquals(GameRegistry.getInstance().getGridScale().layerToZ(cell.getZ()), frame.z, 1e-4f);
        drag(onScreen(3, 2), onScreen(1, 1));
        assertEquals(other, boxAt(0, 2));
    }

    /** The joined reds clear, the split greens don't. */
    @Test
    public void aJoinedColourClearsAndASplitOneStays() throws Exception {
        play();
        drag("0,0,E");
        assertTrue(cleared(boxAt(3, 0)));
        assertFalse(cleared(boxAt(0, 2)));
    }

    @Test
    public void aSolvedLevelShowsTheRewardAndSavesItsStars() throws Exception {
        play();
        solve();
        assertEquals(102, screen.getState());
        ChapterProgress.reset();
        assertEquals(3, ChapterProgress.getInstance().getStarCount(0, 0));
        assertEquals(3, litFlowers());
        tap("home");
        assertEquals(1, screen.getState());
    }

    /** The flower-star overlays shown. */
    int litFlowers() {
        return shown("flower-star").size();
    }

    /** The visible images of that region of ui.pack. */
    List<Actor> shown(String region) {
        TextureRegion wanted = GameAssets.getInstance().getRegion("data/ui/ui.pack", region);
        List<Actor> shown = new ArrayList<Actor>();
        for (Actor actor : screen.getStage().getActors()) {
            if (actor.isVisible() && actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == wanted) shown.add(actor);
        }
        return shown;
    }

    /** The reward lights a flower a star, 2 for three moves (par 2) and 1 for four. */
    @Test
    public void theRewardLightsAFlowerForEachStarEarned() throws Exception {
        play();
        String[][] plays = { { "0,2,N", "0,1,E", "0,0,E" }, { "0,2,N", "0,1,S", "0,0,E", "0,2,E" } };
        for (int stars = 2; stars >= 1; stars--) {
            phone.frames(30);
            for (String move : plays[2 - stars]) drag(move);
            assertEquals(102, screen.getState());
            assertEquals(stars, litFlowers());
            tap("solution-reset");
        }
    }

    /** From the chapters showing chapter 0, its level page's third page opens its bonus (20). */
    void openTheBonusFromItsLevelPage() throws Exception {
        phone.tap(640, 400);
        tap("menu-next");
        tap("menu-next");
        phone.frames(30);
        phone.tap(190, 165);
        assertEquals(20, game().getLevel());
    }

    /**
     * The next level, where a drag moves a box once the camera has come to its in-game
     * pose; from the chapter's last level (19), which offers no bonus, on to the next chapter,
     * while the chapter's level page opens the bonus (20); and on replaying level 0 with the
     * chapter's other levels solved (levels 1 to 18 saved as the reward saves them), its reward
     * offers the bonus.
     */
    @Test
    public void theRewardLeadsToTheNextLevelTheNextChapterAndTheBonus() throws Exception {
        play();
        solve();
        tap("solution-play");
        assertEquals(100, screen.getState());
        assertEquals(1, game().getLevel());
        phone.frames(180);
        UUID red = boxAt(0, 0);
        drag("0,0,E");
        assertEquals(red, boxAt(3, 0));
        for (int level = 1; level < 19; level++) LevelCatalog.getInstance().saveStars(0, level, 3);
        screen.goToLevel(0, 19);
        solve();
        phone.frames(30);
        assertEquals(0, shown("btn-bonus").get(0).getColor().a, 0);
        tap("solution-play");
        assertEquals(4, screen.getState());
        Thread.sleep(600);
        phone.frames(2);
        phone.tap(640, 400);
        assertEquals(1, GameRegistry.getInstance().getIndex());
        phone.key(android.view.KeyEvent.KEYCODE_BACK);
        tap("menu-previous");
        phone.frames(30);
        openTheBonusFromItsLevelPage();
        screen.goToLevel(0, 0);
        solve();
        phone.frames(30);
        assertEquals(1, shown("btn-bonus").get(0).getColor().a, 0);
        tap("btn-bonus");
        assertEquals(100, screen.getState());
        assertEquals(20, game().getLevel());
    }

    /**
     * With levels 0 to 19 solved, the level page's third page opens book 0's level 20, the
     * bonus, whose solving with two stars or more shows the rate dialog, once, with the Play Store
     * installed.
     */
    @Test
    public void solvingLevel20ShowsTheRateDialogOnce() throws Exception {
        start(false);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(phone.activity.getPackageManager()).installPackage(store);
        for (int level = 0; level < 20; level++) LevelCatalog.getInstance().saveStars(0, level, 3);
        openTheBonusFromItsLevelPage();
        solve();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        tap("solution-reset");
        solve();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void replayStartsTheLevelAgain() throws Exception {
        play();
        solve();
        tap("solution-reset");
        assertEquals(100, screen.getState());
        assertFalse(cleared(boxAt(0, 0)) || cleared(boxAt(3, 2)));
    }

    /**
     * The first puzzle solved and the reward's play button tapped: the next puzzle, where the camera
     * comes to its in-game pose, which shows the HUD (101), whose solution button is tapped.
     */
    void askForTheSolutionOfTheNextPuzzle() throws Exception {
        tap("solution-play");
        phone.frames(180);
        assertEquals(101, screen.getState());
        tap("question");
    }

    /**
     * The HUD plays a solution bought before (109); the playback's buttons take its first
     * move back and make it again.
     */
    @Test
    public void undoAndRedo() throws Exception {
        play();
        solve();
        ChapterProgress.getInstance().unlock(0, 1, 3);
        askForTheSolutionOfTheNextPuzzle();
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
     * The stars earned show in the reward strip and in the HUD's offer (111) on the next
     * puzzle, whose yes spends them and plays the solution; on the one after, the coins are short
     * (112).
     */
    @Test
    public void theSolutionIsBoughtWithCoins() throws Exception {
        play();
        solve();
        assertTrue(phone.texts().toString(), phone.texts().contains("3"));
        askForTheSolutionOfTheNextPuzzle();
        assertEquals(111, screen.getState());
        assertTrue(phone.texts().toString(), phone.texts().contains("Coins: 3"));
        tap("menu-y");
        assertEquals(109, screen.getState());
        phone.frames(200);
        assertEquals(0, game().getResult().getStars());
        assertEquals(102, screen.getState());
        assertTrue(phone.texts().toString(), phone.texts().contains("0"));
        askForTheSolutionOfTheNextPuzzle();
        assertEquals(112, screen.getState());
        tap("menu-y");
        assertEquals(100, screen.getState());
    }

    /** Pause, or the back key, then yes on the leave dialog shows the main menu. */
    @Test
    public void pauseThenLeaveTheLevel() throws Exception {
        play();
        screen.setScreen(101);
        tap("pause");
        assertEquals(104, screen.getState());
        tap("menu-y");
        assertEquals(1, screen.getState());
        screen.goToLevel(0, 0);
        phone.frames(60);
        phone.key(android.view.KeyEvent.KEYCODE_BACK);
        phone.frames(10);
        tap("menu-y");
        assertEquals(1, screen.getState());
    }

    /** Nothing in the game opens 103. */
    @Test
    public void previousResumesPlay() throws Exception {
        play();
        screen.setScreen(103);
        tap("menu-previous");
        assertEquals(100, screen.getState());
    }

    /** The tutorial book on the table shows its two pages, then play resumes. */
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
