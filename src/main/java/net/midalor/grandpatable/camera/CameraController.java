/*
 * Runs periodic camera checks for the game. update gathers frame time, and once 0.25 s has built
 * up it resets the timer and tests the camera. It widens the field of view and re-aims on the back
 * hotspot only when the screen isn't touched, CameraPresets reports INGAME, the camera lies within
 * 1.6 of the tilted default pose and the game state isn't a menu state. CameraPresets makes the
 * camera moves, and the TiltSensor built here reads that presets object through getCameraPresets.
 */
package net.midalor.grandpatable.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;

import java.util.Iterator;

import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.Hotspot;

/**
 * This class controls states of game camera such as follow targets, move period
 * of time.
 * 
 */
public class CameraController {

    boolean ready = true;
    float offsetX = 0;
    float offsetY = 0;
    /**
     * Reused by handleBack to hold the back hotspot's position for the frustum test, so no vector
     * is made per check.
     */
    MutableVector backFrustumPoint = new MutableVector();
    MutableVector scratchA = new MutableVector();
    MutableVector scratchB = new MutableVector();
    MutableVector scratchC = new MutableVector();
    private SceneView screen = SceneView.unknown;
    /**
     * Seconds gathered since the last full check in update; it is set back to zero each time a
     * check runs.
     */
    private float elapsed = 0f;
    private CameraPresets cameraPresets = new CameraPresets();
    TiltSensor tilt = new TiltSensor(this);

    public CameraController(GridScale scaler) {
    }

    public SceneView getScreen() {
        return screen;
    }

    protected CameraPresets getCameraPresets() {
        return cameraPresets;
    }

    /**
     * CameraPresets ignores a view equal to the one it last applied, but this field is overwritten
     * either way.
     */
    public void switchTo(SceneView newScreen, Game game) {
        this.screen = newScreen;
        cameraPresets.setScreen(newScreen, game);
    }

    public void resetZoom(Game game) {
        GameRegistry.getInstance().getCameraRig().update(0.5f);
    }

    public void update(Game game, float delta, GameScreen gameScreen) {
        elapsed = elapsed + delta;
        // tilt.update sits behind this gate too, so tilt runs at most once per quarter second and
        // gets only the current frame's delta, not the gathered total.
        if (elapsed < 0.25f) {
            return;
        } else {
            elapsed = 0;
        }

        boolean inGameScreen = cameraPresets.getScreen().equals(SceneView.INGAME);
        boolean inMenu = isMenuState(gameScreen.getState());
        boolean touch = Gdx.input.isTouched();
        boolean nearDefaultPose = cameraPresets.isNearDefaultPose(1.6f, tilt);

        if (!touch && inGameScreen && nearDefaultPose && !inMenu) {
            fitZoom(delta, game);
            handleBack(gameScreen);
        }

        tilt.update(delta);
    }

    private boolean isMenuState(int state) {

        // States 109 to 112 count as menu states; any other value does not.
        switch (state) {
        case 112:
        case 109:
        case 110:
        case 111:
            return true;
        default:
            return false;
        }
    }

    private boolean isPlayingState(int state) {
        switch (state) {
        case 101:
        case 100:
            return true;
        default:
            return false;
        }
    }

    private void handleBack(GameScreen gameScreen) {
        if (gameScreen != null && isPlayingState(gameScreen.getState())) {
            CameraRig cam = GameRegistry.getInstance().getCameraRig();
            // Only the first hotspot named back is used, because the break ends the loop; if none
            // is found nothing changes.
            for (Iterator<Hotspot> i = gameScreen.iterateSprites(); i.hasNext();) {
                Hotspot sprite = i.next();
                if (sprite.getName().equals("back")) {
                    backFrustumPoint.set(sprite.getPosition());
                    // If the back hotspot is inside the view frustum, the camera returns to the
                    // default pose with state 100; otherwise it takes the in-game pose with state
                    // 101.
                    if (cam.getCamera().frustum.pointInFrustum(backFrustumPoint)) {
                        cameraPresets.applyDefaultPose();
                        gameScreen.setScreen(100);
                    } else {
                        cameraPresets.applyIngamePose();
                        gameScreen.setScreen(101);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Only ever widens the view: the FOV is set only when the current one is smaller than the
     * computed angle. It adds 1.6 to the base value where setScreen adds 1.25, so this can open
     * wider than the INGAME preset. computeFieldOfView returns degrees.
     */
    private void fitZoom(float delta, Game game) {
        CameraRig cam = GameRegistry.getInstance().getCameraRig();
        // The cast throws ClassCastException if the rig's camera isn't a PerspectiveCamera.
        PerspectiveCamera ppCamera = (PerspectiveCamera) cam.getCamera();

        float margin = cameraPresets.computeMargin(game);
        margin = margin + 1.6f;
        float fov = cameraPresets.computeFieldOfView(margin, game, true);

        if (ppCamera.fieldOfView < fov) {
            cam.setFieldOfView(fov, 0.5f);
        }
    }

}
