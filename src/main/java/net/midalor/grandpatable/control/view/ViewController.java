package net.midalor.grandpatable.control.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.input.InputDispatcher;
import com.telleria.Kiwano3dFramework.input.gestures.GestureDetector;
import com.telleria.Kiwano3dFramework.input.gestures.GestureEvents;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.model.Game;

/**
 * The player's own camera moves while playing (states 100 and 101): a drag pans the camera over
 * the table at its height, the table following the finger, and a pinch zooms by narrowing or
 * widening the field of view. While a box is dragged the touch handler is disabled, and the
 * camera keeps still.
 */
public class ViewController implements GestureEvents {
    private static final float MIN_FOV = 10f;
    private static final float MAX_FOV = 60f;
    /** Follow speed of the rig, and degrees per second of a zoom. */
    private static final float SPEED = 12f;
    private static final float ZOOM_SPEED = 90f;

    private final CameraRig rig;
    private final KiwanoScreen screen;
    private final InputDispatcher input = new InputDispatcher();
    private final MutableVector position = new MutableVector();
    private final MutableVector target = new MutableVector();
    private final Vector3 move = new Vector3();
    private boolean pinching;
    private float pinchFov;

    public ViewController(Game game, CameraRig rig, KiwanoScreen screen) {
        this.rig = rig;
        this.screen = screen;
        // A finger moves the camera once it leaves a centimetre-wide square, the area in which a
        // box drag starts with a long press.
        int tolerance = MathUtils.round(Gdx.graphics.getPpcX());
        input.addGestureListener(new GestureDetector(500, 500, 250, tolerance, tolerance, 0.12f, false, this));
    }

    public InputProcessor getInputProcessor() {
        return input;
    }

    private boolean isActive() {
        int state = screen.getState();
        return (state == 100 || state == 101) && GameRegistry.getInstance().getTouchHandler().isInteractable();
    }

    /** Starts a move from where the camera is, looking where it looks at the table. */
    @Override
    public void onPointerDown(int screenX, int screenY, int pointer) {
        PerspectiveCamera camera = (PerspectiveCamera) rig.getCamera();
        position.set(camera.position);
        target.set(camera.position).mulAdd(camera.direction, tableDistance(camera));
    }

    @Override
    public void onPan(int screenX, int screenY, int dx, int dy, int pointer) {
        if (pinching || !isActive()) {
            return;
        }
        PerspectiveCamera camera = (PerspectiveCamera) rig.getCamera();
        // Table units per pixel at the point looked at.
        float scale = 2f * tableDistance(camera) * (float) Math.tan(camera.fieldOfView * MathUtils.degRad / 2f)
                / Gdx.graphics.getHeight();
        move.set(camera.direction).crs(camera.up).nor().scl(-dx * scale).mulAdd(camera.up, dy * scale);
        move.y = 0f;
        position.add(move);
        target.add(move);
        rig.moveTo(position.x, position.y, position.z, SPEED);
        rig.setOrientation(target, SPEED);
    }

    @Override
    public void onPinch(boolean fromPinch, float startDistance, float currentDistance) {
        if (!isActive()) {
            return;
        }
        if (fromPinch) {
            pinching = true;
            pinchFov = ((PerspectiveCamera) rig.getCamera()).fieldOfView;
        }
        rig.setFieldOfView(MathUtils.clamp(pinchFov * startDistance / currentDistance, MIN_FOV, MAX_FOV), ZOOM_SPEED);
    }

    @Override
    public void onPinchEnd() {
        pinching = false;
    }

    private static float tableDistance(PerspectiveCamera camera) {
        return camera.direction.y < 0f ? -camera.position.y / camera.direction.y : camera.position.y;
    }

    @Override
    public void onTap(int screenX, int screenY, int count) {
    }

    @Override
    public void onLongPress(int screenX, int screenY, int pointer) {
    }

    @Override
    public void onTwoFingerPan(int screenX, int screenY, int dx, int dy) {
    }

    @Override
    public void onFling(float xVelocity, float yVelocity) {
    }

    @Override
    public void onFlingEnd() {
    }

    @Override
    public void onPointerUp(int screenX, int screenY, int pointer) {
    }
}
