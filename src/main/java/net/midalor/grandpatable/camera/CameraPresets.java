/*
 * Holds fixed camera shots and applies one per SceneView. setScreen compares the requested view
 * with the last one applied. Only when they differ does it tween the rig's position, aim and field
 * of view and record the new view. The splash and main menu views instead have the rig follow
 * screenTarget, a point moved by tweens, and every other handled view kills those tweens. For
 * INGAME the field of view is computed: computeMargin turns screen or grid aspect into a margin
 * and computeFieldOfView turns margin plus offset into an angle. CameraController reuses both to
 * widen the view and calls isNearDefaultPose to test where the camera is.
 */
package net.midalor.grandpatable.camera;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.grid.Grid;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import com.telleria.Kiwano3dFramework.grid.picking.PickerState;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.platform.ScreenSize;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.render.layout.Angles;

/**
 * Holds camera presets according to screen.
 * 
 */
public class CameraPresets {

    /**
     * Static fields initialise in textual order, so defaultPose must stay above defaultTarget,
     * which reads it; the target works out to (4.6, 0, 2.325), two units past the pose along z at
     * height 0.
     */
    static final MutableVector defaultPose = new MutableVector(4.6f, 20f, 0.325f);
    static final MutableVector defaultTarget = new MutableVector(defaultPose.getX(), 0f, defaultPose.getZ() + 2f);
    /**
     * Same height and x as defaultPose but at z 0; its target below works out to (4.6, 0, 2).
     */
    static final MutableVector ingamePose = new MutableVector(4.6f, 20f, 0f);
    static final MutableVector ingameTarget = new MutableVector(ingamePose.getX(), 0f, ingamePose.getZ() + 2f);
    /**
     * Created on the first computeFieldOfView call from the registry's grid scale, then reused.
     */
    private PickerState cameraHelper;
    /**
     * Point the rig follows on the splash and main menu views; tweens move it, so views that stop
     * following kill its tweens.
     */
    MutableVector screenTarget = new MutableVector(5f, 18f, -10f);
    /**
     * Scratch for isNearDefaultPose, rewritten on each call.
     */
    Vector3 tiltedPose = new Vector3();
    /**
     * Scratch vectors for computeFieldOfView, rewritten on each call.
     */
    MutableVector scratchA = new MutableVector();
    MutableVector scratchB = new MutableVector();
    MutableVector scratchC = new MutableVector();
    /**
     * Last view applied by setScreen; it starts as unknown, so any first request other than
     * unknown is applied.
     */
    private SceneView screen = SceneView.unknown;

    CameraPresets() {
    }

    /**
     * Tweens the rig to the in-game pose and aim over 0.75 s without changing field of view or up
     * direction; handleBack calls it when the back hotspot is out of view.
     */
    public void applyIngamePose() {

        CameraRig cam = GameRegistry.getInstance().getCameraRig();
        cam.moveToPoint(ingamePose, 0.75f);
        cam.setOrientation(ingameTarget, 0.75f);
    }

    /**
     * The same 0.75 s move, to the default pose and target; handleBack calls it when the back
     * hotspot is in view.
     */
    public void applyDefaultPose() {

        CameraRig cam = GameRegistry.getInstance().getCameraRig();
        cam.moveToPoint(defaultPose, 0.75f);
        cam.setOrientation(defaultTarget, 0.75f);
    }

    public void setScreen(SceneView screen, Game game) {

        CameraRig cam = GameRegistry.getInstance().getCameraRig();

        // A repeat of the current view returns without touching the camera or its tweens.
        if (!this.screen.equals(screen)) {

            switch (screen) {
            case MINIGAME_WALLHOLE:
                cam.moveTo(8.5f, 1.5f, 11.15f, 0.35f);
                cam.setOrientation(new MutableVector(10f, -1.2f, 16.15f), 0.5f);
                cam.setFieldOfView(22f, 0.45f);
                // Stops any menu drift still tweening screenTarget; the same call ends most cases
                // below.
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case MINIGAME_BOOK:
                cam.moveTo(9f, 2.5f, 1.5f, 0.7f);
                cam.setOrientation(new MutableVector(10.3f, 0.75f, 2.1f), 0.7f);
                cam.setFieldOfView(36f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case MINIGAME_BOOKCHEST:
                cam.moveTo(11f, -0.9f, -8f, 0.7f);
                cam.setOrientation(new MutableVector(10.5f, -3.45f, -2f), 0.7f);
                cam.setFieldOfView(18f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case SOKOAD:
                cam.moveTo(10f, 3f, 3.5f, 0.9f);
                cam.setOrientation(new MutableVector(12.1f, 0.75f, 3.5f), 1.2f);
                cam.setFieldOfView(15f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case SPLASH:
                cam.setOrientation(new MutableVector(5f, 4f, 1.8f), 0.5f);
                // Places the followed point at z -45 before following starts, with a zero offset
                // and a 0.1 s blend.
                screenTarget.set(5f, 4f, -45f);
                cam.followPoint(screenTarget, new MutableVector(0f, 0f, 0f), 0.1f);
                cam.setFieldOfView(20f, 0.05f);
                break;

            case MAIN_MENU:
                // Branches on the previous view: coming from SPLASH gives a slow 1.75 s turn plus
                // a 2.5 s glide of screenTarget, while ABOUT, SOCIAL or any other view gives
                // quicker moves with screenTarget set straight to (5, 18, -10).
                boolean fromAboutOrSocial = this.screen.equals(SceneView.ABOUT) || this.screen.equals(SceneView.SOCIAL);
                if (this.screen.equals(SceneView.SPLASH)) {
                	cam.setOrientation(new MutableVector(5.1f, 0f, 3f), 1.75f);
                	cam.setFieldOfView(34f, 0.05f);
                    screenTarget.set(5f, 4f, -45f);
                    cam.followPoint(screenTarget, new MutableVector(0f, 0f, 0f), 0.7f);
                    TweenManager tweens = GameRegistry.getInstance().getTweens();
                    // Tween type 4 glides screenTarget from (5, 4, -45) to (5, 18, -10) over 2.5 s
                    // after 0.3 s; no killTarget runs in this branch, so it overlaps the drift
                    // tweens started below.
                    Tween.to(this.screenTarget, 4, 2.5f).target(5f, 18f, -10f).delay(0.3f).ease(TweenEquations.easeInOutQuad).start(tweens);
                } else if (fromAboutOrSocial) {
                    cam.setOrientation(new MutableVector(5.1f, 0f, 3f), 0.25f);
                    cam.setFieldOfView(34f, 0.4f);
                    screenTarget.set(5f, 18f, -10f);
                    cam.followPoint(screenTarget, new MutableVector(0f, 0f, 0f), 0.3f);
                    GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                } else {
                    cam.setOrientation(new MutableVector(5.1f, 0f, 3f), 0.2f);
                    cam.setFieldOfView(34f, 0.2f);
                    screenTarget.set(5f, 18f, -10f);
                    cam.followPoint(screenTarget, new MutableVector(0f, 0f, 0f), 0.3f);
                    GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                }

                // The menu uses y as up; INGAME switches to z, and views that don't set it keep
                // whichever was set last.
                cam.setUpDirection(0, 1, 0, 0.2f);

                TweenManager tweens = GameRegistry.getInstance().getTweens();
                // Two yoyo tweens on types 1 and 2, lasting 40 s and 35 s, start after 10 s and
                // repeat without end, so screenTarget drifts while the menu shows; the branches
                // above call killTarget before this point, so the drift survives.
                Tween.to(this.screenTarget, 1, 40)
                .targetRelative(7.5f)
                .target(2f)
                .delay(10f)
                .repeatYoyo(-1, 0.1f)
                .start(tweens);

                Tween.to(this.screenTarget, 2, 35)
                .target(12f)
                .delay(10f)
                .repeatYoyo(-1, 0.1f)
                .start(tweens);

                break;
            case CHEST:
                cam.moveTo(0, 10, 5.1f, 1.2f);
                cam.setOrientation(new MutableVector(0, 0, 5.1f + 1f), 1.2f);
                cam.setFieldOfView(15f, 0.5f);
                cam.setUpDirection(0, 1, 0, 0.2f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case INGAME:
                // SMALL and NORMAL screens use the in-game pose and a column-based angle; larger
                // screens use the default pose and the fixed base of 11.
                boolean smallDevice = isSmallDevice();
                float margin = computeMargin(game);
                // These locals shadow the static poses, hence the CameraPresets prefix when
                // reading them.
                MutableVector ingamePose, ingameTarget;
                if (smallDevice) {
                    float offset = 1.25f;
                    float fov = computeFieldOfView(margin + offset, game, true);
                    ingamePose = new MutableVector(CameraPresets.ingamePose);
                    ingameTarget = new MutableVector(CameraPresets.ingameTarget);
                    cam.moveToPoint(ingamePose, 0.75f);
                    cam.setOrientation(ingameTarget, 0.75f);
                    cam.setFieldOfView(fov, 0.75f);
                } else {
                    float offset = 1.25f;
                    float fov = computeFieldOfView(margin + offset, game, false);
                    ingamePose = CameraPresets.defaultPose;
                    ingameTarget = CameraPresets.defaultTarget;
                    cam.moveToPoint(ingamePose, 0.75f);
                    cam.setOrientation(ingameTarget, 0.75f);
                    cam.setFieldOfView(fov, 0.75f);
                }

                // Up becomes z for the in-game shot; MAIN_MENU and CHEST set it back to y.
                cam.setUpDirection(0, 0, 1, 0.2f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case ABOUT:
                // Worked out, ABOUT moves to (10.03, 4.515, -1.857) and aims at (11.38, 0, 0.143).
                cam.moveTo(11.33f - 1.3f, 4.515f, -0.857f - 1f, 1.2f);
                cam.setOrientation(new MutableVector(11.33f + 0.05f, 0f, -0.857f + 1f), 1.2f);
                cam.setFieldOfView(13.2f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case SOCIAL:
                cam.moveTo(11.5f - 1.54f, 4.515f, 2.07f - 1f, 1.2f);
                cam.setOrientation(new MutableVector(12.05f, 0.55f, 2.28f), 1.2f);
                cam.setFieldOfView(13f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case DRAWER:
                cam.moveTo(5.25f, 10.515f, -9.075f, 1.2f);
                cam.setOrientation(new MutableVector(5.25f, 0f, -9.075f + 4.1f), 1.2f);
                cam.setFieldOfView(23.25f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case LANGUAGES:
                cam.moveTo(11.9f, 4.15f, -1.57f, 0.85f);
                cam.setOrientation(new MutableVector(11.9f, 0f, -1.57f + 0.1f), 0.85f);
                cam.setFieldOfView(16f, 0.7f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case RADIO:
                cam.moveTo(10f - 1.54f, 6.0f, 1.5f - 1f, 1.2f);
                cam.setOrientation(new MutableVector(5.8f, 1.5f, 5.5f), 1.2f);
                cam.setFieldOfView(31f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case PURCHASES:
                cam.moveTo(11.35f - 1.54f, 1.0f, 3.9f - 1f, 1.2f);
                cam.setOrientation(new MutableVector(12f, 0.9f, 3.55f), 1.2f);
                cam.setFieldOfView(20f, 0.5f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            case GOOGLEGAMES:
                cam.moveTo(10.85f, 4.15f, -1.57f, 0.85f);
                cam.setOrientation(new MutableVector(10.85f, 0f, -1.57f + 0.1f), 0.85f);
                cam.setFieldOfView(14.5f, 0.7f);
                GameRegistry.getInstance().getTweens().killTarget(screenTarget);
                break;
            // topDown, isometric and unknown land here: the camera stays put, but the view is
            // still recorded below.
            default:
                break;
            }

            this.screen = screen;
        }

    }

    private boolean isSmallDevice() {
        ScreenSize size = SessionHolder.getInstance().getServices().getScreenSize();
        return size.equals(ScreenSize.SMALL) || size.equals(ScreenSize.NORMAL);
    }

    public boolean isNearDefaultPose(float radius, TiltSensor tilt) {

        CameraRig camera = GameRegistry.getInstance().getCameraRig();
        // Tests against the default pose shifted by TiltSensor's last offsets: getTiltY on x,
        // getTiltOffset on y and getClampedTilt on z. With all three at zero and a radius of 1.6,
        // any position within 1.6 of (4.6, 20, 0.325) passes.
        tiltedPose.set(defaultPose);
        tiltedPose.add(tilt.getTiltY(), tilt.getTiltOffset(), tilt.getClampedTilt());
        float distance = camera.getCamera().position.dst(tiltedPose);
        return distance <= radius;
    }

    public SceneView getScreen() {
        return screen;
    }

    float computeMargin(Game game) {
        float margin = -1f;
        Grid grid = game.getGrid();

        int cols = Angles.getColumns(grid);
        int rows = Angles.getRows(grid);

        int screenWidth = Gdx.app.getGraphics().getWidth();
        int screenHeight = Gdx.app.getGraphics().getHeight();

        // A height of 0 makes this float division give Infinity or NaN rather than throw.
        float aspect = (float) screenWidth / (float) screenHeight;

        // Linear in aspect and falling as the screen widens: 4:3 gives 2.0, 1.6 gives 0.1 and 16:9
        // about -1.17; it is computed on every call but used only for larger screens.
        float largeScreenMargin = (4f / 3f * 0.1f + (aspect * 2f - aspect * 0.1f) - 1.6f * 2f) / (4f / 3f - 1.6f);

        boolean smallDevice = isSmallDevice();
        if (smallDevice) {

            // Zero rows give Infinity or NaN here; both fail the test below and so take the
            // formula branch.
            float gridAspect = (float) cols / (float) rows;

            // grids not wider than 1.6 keep the -1 result
            if (!(gridAspect <= 1.6f)) {
                // The denominator is about -0.267, so the margin falls as the grid widens: just
                // above 1.6 it is about 1.5 and at 2 it is -0.3, so at the threshold the result
                // jumps from -1 to about 1.5.
                margin = (-1f * 2f + (gridAspect * 0.2f - gridAspect * -1f) - 1.6f * 0.2f) / (4f / 3f - 1.6f);
            }

        } else {
            margin = largeScreenMargin;
        }

        return margin;
    }

    /**
     * Returns an angle in degrees: asin(|target - C| / |pose - C|) times 180/pi, where C is set
     * from base + margin. With byColumns false, base is 11; otherwise it is the x of the column
     * count passed through limit with 9. A padding of 1.0 leaves the angle unscaled.
     */
    float computeFieldOfView(float margin, Game game, boolean byColumns) {

        GameRegistry registry = GameRegistry.getInstance();
        if (cameraHelper == null) {
            cameraHelper = new PickerState(registry.getGridScale());
        }

        GridScale scaler = registry.getGridScale();
        CameraRig cam = registry.getCameraRig();
        PerspectiveCamera ppCamera = (PerspectiveCamera) cam.getCamera();

        float padding = 1.0f;
        float base = byColumns ? GeometryUtils.limit(scaler.columnToX(Angles.getColumns(game.getGrid())), 9f) : 11f;
        scratchA.set(defaultPose);
        scratchB.set(defaultTarget);
        scratchC.setValue(base + margin);

        // Math.asin gives NaN when the first distance exceeds the second; that NaN becomes the
        // angle, fitZoom's less-than test then fails and leaves the view unchanged.
        return (float) (Math.asin(scratchB.dst(scratchC) / scratchA.dst(scratchC)) * 57.2957763671875) * padding;
    }

}
