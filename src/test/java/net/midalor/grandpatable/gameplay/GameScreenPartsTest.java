/*
 * Builds the game screen's input, camera and picking parts by hand around the first puzzle and
 * drives them with synthetic touches. Each test starts from firstPuzzle, which loads the app data
 * and assets, installs proxy graphics and GL that report a 1280x800 device, and removes token
 * entities left over from earlier tests. It then puts the registry's touch handler and scene event
 * back to a starting state and installs a fresh camera rig in the registry. Assets are disposed
 * after each test.
 */
package net.midalor.grandpatable.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telleria.Kiwano3dFramework.input.InputDispatcher;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.picking.GridPicker;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.midalor.grandpatable.GameEvent;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.control.view.ViewController;
import net.midalor.grandpatable.input.scene.MenuItem;
import net.midalor.grandpatable.input.scene.Scene;
import net.midalor.grandpatable.layout.BoardLayout;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.model.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game screen's parts on the first shipped puzzle, built as the screen builds them, seen
 * through the registry's camera rig from the in-game pose on a 1280x800 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenPartsTest {
    /**
     * The registry is a shared singleton. game, screen, camera and rig are rebuilt before every
     * test.
     */
    GameRegistry registry;
    Game game;
    KiwanoScreen screen;
    PerspectiveCamera camera;
    CameraRig rig;

    @Before
    public void firstPuzzle() {
        GdxTestApp.useAppData();
        GdxTestApp.loadGameAssets();
        registry = GameRegistry.getInstance();
        Gdx.graphics = device(Graphics.class);
        Gdx.gl = Gdx.gl20 = device(GL20.class);
        EntityWorld world = registry.getEntityWorld();
        // The ids are copied into a list first, so that removing entities does not change the
        // collection being iterated.
        for (UUID id : new ArrayList<UUID>(world.entitiesWith(Token.class))) world.removeEntity(id);
        registry.getTouchHandler().refresh();
        registry.getSceneState().setEvent(GameEvent.EMPTY);
        game = new Game(0, 0);
        screen = new KiwanoScreen() { };
        // The viewport matches the 1280x800 size reported by the device proxy, so projected points
        // land in the same pixel space as the taps.
        camera = new PerspectiveCamera(34f, 1280, 800);
        rig = new CameraRig(camera, 5f, 120f);
        // The camera sits 20 units above the table and looks at a point 2 units further along z.
        // This tilts the view and leaves the table's y=0 plane ahead of it.
        camera.position.set(4.6f, 20f, 0.325f);
        camera.lookAt(4.6f, 0f, 2.325f);
        camera.update();
        registry.setCameraRig(rig);
    }

    @After
    public void releaseAssets() {
        GameAssets.getInstance().dispose();
    }

    @SuppressWarnings("unchecked")
    static <T> T device(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
            for (int i = 0; a != null && i < a.length; i++) if (a[i] instanceof IntBuffer) ((IntBuffer) a[i]).put(0, 1);
            if (m.getName().equals("getWidth")) return 1280;
            if (m.getName().equals("getHeight")) return 800;
            if (m.getName().equals("getPpcX")) return 100f;
            Class<?> r = m.getReturnType();
            return r == int.class ? 1 : r == boolean.class ? true : r == float.class ? 0f : r == long.class ? 0L : r == String.class ? "" : null;
        });
    }

    /**
     * A tap, handed on as the game's dispatcher hands it: the screen first, then the room. A tap
     * touches the nearest item shown; one that a widget used does not reach the room.
     */
    @Test
    public void aTapTouchesTheNearestMenuItemShownInTheStateUnlessAWidgetUsedIt() {
        Scene scene = new Scene(registry.getEntityWorld(), screen);
        // Processors are tried in the order they are added, so the screen's widgets see each touch
        // before the scene does.
        InputDispatcher input = new InputDispatcher();
        input.addProcessor(screen);
        input.addProcessor(scene);
        List<String> touched = new ArrayList<String>();
        // play is shown in state 1. logo is shown in states 1 and 4, and sits lower on the table,
        // so it is farther from the camera than play.
        MenuItem play = new MenuItem(screen, new MutableVector(4.6f, 5f, 2f), 1f, 0f, "play", 1);
        MenuItem logo = new MenuItem(screen, new MutableVector(4.6f, 0f, 2.3f), 3f, 0f, "logo", 1, 4);
        for (MenuItem item : new MenuItem[] { play, logo }) {
            item.addListener(t -> touched.add(t.getName()));
            scene.add(item);
            screen.attachSprites(item);
        }
        Vector3 middle = new Vector3(4.6f, 0f, 2.3f);
        camera.project(middle);
        // Projected y counts up from the bottom edge, while touch y counts down from the top, so
        // it is flipped against the 800-pixel height.
        int x = (int) middle.x, y = 800 - (int) middle.y;
        // Taps traced: in state 1 at the middle, both items are shown and the nearer one, play, is
        // touched. In state 4 only logo is shown, so logo is touched. The tap at (5,5) in state 4
        // hits nothing. The result is [play, logo].
        int[][] taps = { { 1, x, y }, { 4, x, y }, { 4, 5, 5 } };
        for (int[] tap : taps) {
            screen.setScreen(tap[0]);
            input.touchDown(tap[1], tap[2], 0, 0);
            input.touchUp(tap[1], tap[2], 0, 0);
        }
        assertEquals("[play, logo]", touched.toString());

        // This widget covers the whole screen in state 4, so it catches the tap at the middle and
        // switches to state 1.
        ClickableWidget home = new ClickableWidget(new ActorWrapper(new Image()), 4);
        home.setBounds(0, 0, 1280, 800);
        home.setClickHandler((button, at, and) -> screen.setScreen(1));
        screen.attachSprites(home);
        screen.setScreen(4);
        input.touchDown(x, y, 0, 0);
        input.touchUp(x, y, 0, 0);
        assertEquals(1, screen.getState());
        // The list is unchanged, which shows that the tap the widget used never reached the scene.
        assertEquals("[play, logo]", touched.toString());
    }

    @Test
    public void dragsPanTheCameraAndPinchesZoomIt() {
        screen.setScreen(100);
        // The controller's input processor is driven directly, without going through a dispatcher.
        InputProcessor input = new ViewController(game, rig, screen).getInputProcessor();
        input.touchDown(600, 400, 0, 0);
        input.touchDragged(700, 450, 0);
        input.touchDragged(800, 500, 0);
        input.touchUp(800, 500, 0, 0);
        // 120 updates of 1/60 s give the rig two seconds to settle on its target before the
        // position is read.
        for (int i = 0; i < 120; i++) rig.update(1 / 60f);
        // 200 by 100 pixels at 65 pixels a table unit, the table following the finger.
        assertEquals(4.6f + 3.07f, camera.position.x, 0.05f);
        assertEquals(0.325f + 1.53f, camera.position.z, 0.05f);
        // Panning moves the camera across the table but keeps its height of 20.
        assertEquals(20f, camera.position.y, 0.01f);

        // Two fingers start 200 px apart. Moving finger 0 to 450 spreads them to 250 px, so the
        // field of view shrinks by 200/250, from 34 to 27.2.
        input.touchDown(500, 400, 0, 0);
        input.touchDown(700, 400, 1, 0);
        input.touchDragged(450, 400, 0);
        for (int i = 0; i < 60; i++) rig.update(1 / 60f);
        assertEquals(34f * 200 / 250, camera.fieldOfView, 0.1f);
    }

    @Test
    public void aPickWhoseRayMissesTheTableFindsNoCell() {
        BoardLayout layout = new BoardLayout(game.getBoard(), registry.getGridScale());
        GridPicker picker = new GridPicker(game.getBoard(), registry.getGridScale());
        // Both pickers must find a cell for a ray through the screen centre, and the grid picker
        // must also find one under the projected table point (1,0,1), with y flipped into touch
        // coordinates.
        Vector3 cell = camera.project(new Vector3(1f, 0f, 1f));
        assertNotNull(layout.pickCell(640, 400, rig));
        assertNotNull(picker.pickCell(cell.x, 800 - cell.y, rig));

        // The new target is above the camera's height of 20, so rays through the centre point
        // upward and never reach the table plane. Both pickers must then return null.
        camera.lookAt(4.6f, 40f, 10f);
        camera.update();
        assertNull(layout.pickCell(640, 400, rig));
        assertNull(picker.pickCell(640, 400, rig));
    }

}
