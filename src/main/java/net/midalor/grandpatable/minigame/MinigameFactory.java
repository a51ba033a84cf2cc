/*
 * Builds the minigame's touchable items, wires each one to its listener, adds it to the scene
 * world and attaches its sprites to the screen. populate adds the wall items, then the table
 * items, and adds the playable book only when the state already records it as found;
 * BookFoundListener calls addBookObject for a new find. Each item's accepted states lay out the
 * flow: 400 to 402 on the wall and 405 to 407 on the table. The find listeners share
 * reportTimeRange for analytics.
 */
package net.midalor.grandpatable.minigame;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.platform.Analytics;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.math.MutableVector;

import java.util.HashMap;
import java.util.Map;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.config.Layout;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.Scene;

public class MinigameFactory {


    public static void populate(Scene world, GameScreen stage, MinigameScene minigame) {

        addWallObjects(world, stage, minigame);

        addTableObjects(world, stage, minigame);

        if (minigame.getState().isBookFound()) {
            addBookObject(world, stage, minigame);
        }

    }

    private static void addWallObjects(final Scene world, GameScreen stage, MinigameScene minigame) {
        MinigameState state = minigame.getState();

        InteractiveItem wallGame = new InteractiveItem(stage, new MutableVector(9.3f, -1.9f, 16f), 5.0f, 0f, "wall-game", 400, 401, 402);
        wallGame.setWidth(4f);
        wallGame.setHeight(12f);
        world.add(wallGame);
        stage.attachSprites(wallGame);


        // The key accepts only 401, the state BoardListener selects while neither the key nor the
        // book has been found, and KeyFoundListener then moves on to 402.
        InteractiveItem key = new InteractiveItem(stage, new MutableVector(10.6f, -1.25f, 16.12f), 0.3f, 0f, "key", 401);
        key.setWidth(0.1f);
        key.setHeight(12f);
        key.setSingleId(401);
        key.setListener(new KeyFoundListener(stage, key, minigame));
        world.add(key);
        stage.attachSprites(key);

        // The board accepts only 400, the state WallGameListener sets when the wall is touched.
        InteractiveItem board = new InteractiveItem(stage, new MutableVector(10.6f, -1.17f, 15.8f), 0.7f, 0f, "board", 400);
        board.setWidth(4f);
        board.setHeight(12f);
        board.setSingleId(400);
        board.setListener(new BoardListener(board, minigame, stage));
        world.add(board);
        stage.attachSprites(board);


        // The wall accepts states 1 and 18, and its listener enters the minigame by switching to
        // 400.
        InteractiveItem wall = new WallItem(stage, new MutableVector(9.295f, -1.2f, 15f), 0.5f, 0f, "wall", 40, 1, 18);
        wall.setWidth(10f);
        wall.setHeight(5f);
        wall.setIds(1, 18);
        wall.setListener(new WallGameListener(stage));
        world.add(wall);
        stage.attachSprites(wall);

        if (state.isKeyFound()) {

        }

    }

    private static void addTableObjects(Scene world, GameScreen stage, MinigameScene minigame) {

        // The closed book accepts only 406, which TableLockListener selects when the key is held
        // and the book has not yet been found.
        InteractiveItem bookClosed = new BookClosedItem(stage, new MutableVector(10.5f, -3.8f, -2f), 1.2f, 0f, "book-game", 406);
        bookClosed.setSingleId(406);
        bookClosed.setListener(new BookFoundListener(stage, world, minigame));
        bookClosed.setWidth(2f);
        world.add(bookClosed);
        stage.attachSprites(bookClosed);


        // setSingleId(7) fills only the InteractiveItem list; TableCoverItem also overrides
        // accepts, so that it rejects 406 and 407 and allows every other state.
        InteractiveItem tableCover = new TableCoverItem(stage, new MutableVector(10.5f, -3.45f, -2.6f), 1.2f, 0f, "table-cover", 405, 406, 407);
        tableCover.setSingleId(7);
        tableCover.setWidth(2f);
        world.add(tableCover);
        stage.attachSprites(tableCover);


        // No accepted ids are set here. TableLockItem sets them to 7 or 405 in handleEvent when
        // those states arrive, and TableLockListener steps from 7 to 405 and then to 406 or 407.
        InteractiveItem tableLock = new TableLockItem(stage, new MutableVector(9.2f, -3.65f, -1.88f), 0.4f, 0f, "table-lock", 40, 7, 405, 406, 407);
        tableLock.setListener(new TableLockListener(minigame, stage));
        tableLock.setWidth(2f);
        world.add(tableLock);
        stage.attachSprites(tableLock);
    }

    static void addBookObject(Scene world, GameScreen stage, MinigameScene minigame) {
        // The capacity is the layout's book ids plus one slot for the extra id 17, which is
        // appended after them.
        Array<Integer> ids = new Array<Integer>(Layout.bookIds.length + 1);
        ids.addAll(Layout.bookIds);
        ids.add(17);

        InteractiveItem bookGame = new BookGameItem(stage, new MutableVector(10.35f, 0.65f, 2.25f), 0.8f, 180f, "book-game", ids.toArray(Integer.class));
        // The book starts by accepting only state 1, and BookGameItem then switches it between 1
        // and 410 to match the two steps of BookLockedListener.
        bookGame.setSingleId(1);
        bookGame.setPosition(0, 90, 0);
        bookGame.setWidth(2f);
        bookGame.setListener(new BookLockedListener(stage));
        world.add(bookGame);
        stage.attachSprites(bookGame);

    }

    // logs the event with the overall play time bucketed into 5-minute ranges
    static void reportTimeRange(String event) {
        GameRegistry reg = GameRegistry.getInstance();
        Analytics analytics = SessionHolder.getInstance().getAnalytics();

        // Elapsed time is divided by 60 and floored to whole minutes, then divided by 5 and
        // floored to a bucket index. For 760, 12.67 floors to 12, and 12 divided by 5 gives 2.4,
        // which floors to 2, so the range is "10-15".
        int time = MathUtils.floorPositive(MathUtils.floorPositive(reg.getElapsed() / 60f) / 5f);
        String timeRange =  Integer.toString(time * 5) + "-" + Integer.toString((time+1) * 5);
        // A capacity of 1 with a load factor of 1 holds the single parameter without resizing.
        Map<String, String> params = new HashMap<String, String>(1, 1f);
        params.put("OverallTimeRange", timeRange);
        analytics.logEvent(event, params);
    }
}
