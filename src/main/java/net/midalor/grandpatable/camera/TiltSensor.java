/*
 * Turns device tilt into camera offsets around the default pose during INGAME. Each update with an
 * accelerometer present reads the rotation matrix and rotates the unit z vector by it. It then
 * eases the x part of that vector toward the reading and passes the derived offsets to the rig.
 * Leaving INGAME only arms calibration, so the first update back in INGAME snaps the smoothed
 * value to the raw reading. The last offsets stay in fields that CameraPresets.isNearDefaultPose
 * reads, and CameraController.update drives the calls.
 */
package net.midalor.grandpatable.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import net.midalor.grandpatable.GameRegistry;

/**
 * Handles device accelerometer, smooths and applies on game camera.
 * 
 */
public class TiltSensor {

    private float smoothedTiltX;
    private float tiltY;
    private float clampedTilt;
    private float tiltOffset;
    private boolean needsCalibration = true;
    private CameraController controller;
    private Matrix4 rotation;
    private Vector3 tilt;

    TiltSensor(CameraController controller) {
        this.controller = controller;
        this.rotation = new Matrix4();
        this.tilt = new Vector3();
    }

    protected float getTiltY() {
        return tiltY;
    }

    protected float getClampedTilt() {
        return clampedTilt;
    }

    protected float getTiltOffset() {
        return tiltOffset;
    }

    public void update(float delta) {

        boolean inGameScreen = controller.getCameraPresets().getScreen().equals(SceneView.INGAME);

        if (Gdx.input.isPeripheralAvailable(Peripheral.Accelerometer)) {

            // Read before the flag changes, so it holds whether calibration was pending on entry.
            boolean calibrate = needsCalibration && inGameScreen;

            if (!inGameScreen) {
                needsCalibration = true;
            } else {
                readRotation();
                smoothTilt(delta);

                // Runs after smoothTilt, so the snap overwrites that step's eased value with the
                // raw x.
                if (calibrate) {
                    calibrate(tilt);
                    needsCalibration = false;
                }

                applyTilt();
            }
        }

    }

    private void smoothTilt(float delta) {
        // The blend factor scales with delta: a delta of 0.25 gives 0.0925.
        smoothedTiltX = GeometryUtils.lerp(smoothedTiltX, tilt.x, 0.37f * delta);
    }

    private void calibrate(Vector3 tiltVec) {
        smoothedTiltX = tiltVec.x;
    }

    private void readRotation() {
        Gdx.input.getRotationMatrix(rotation.val);
        tilt.set(0, 0, 1);
        tilt.mul(rotation);
    }

    private void applyTilt() {
        CameraRig rig = GameRegistry.getInstance().getCameraRig();

        float tiltX = smoothedTiltX;
        float neutral = 0.25f;

        float clampB = -5.5f;

        float tiltTolerance = 4f;
        float tiltLeft = -15f;
        float tiltRight = 15f;
        float tiltClampLeft = -2f;
        float tiltClampRight = 2f;

        float result = 0f;
        float tiltLowerLimit = -10f;
        float tiltUpperLimit = 0f;
        float lookAt;

        // A smoothed x of exactly 1 is nudged to 0.95 before it is passed as a mapRange bound.
        if (tiltX == 1) {
            tiltX = 0.95f;
        }
        float pitch = GeometryUtils.mapRange(smoothedTiltX - neutral, clampB, tiltX, 0, tilt.x);
        float absResult = GeometryUtils.abs(pitch);

        // A pitch magnitude below 4 lets tilt.y produce the result; otherwise the result is 0.
        if (absResult < tiltTolerance) {
            result = GeometryUtils.mapRange(tiltClampLeft, tiltLeft, tiltClampRight, tiltRight, tilt.y);
        } else {
            result = 0f;
        }

        // keep the pitch within [-10, 0]
        float clampedByLimit = tiltLowerLimit;
        // A NaN pitch fails both tests and passes through as NaN.
        if (!(pitch < tiltLowerLimit)) {
            if (pitch > tiltUpperLimit) {
                clampedByLimit = tiltUpperLimit;
            } else {
                clampedByLimit = pitch;
            }
        }
        // Example: clamped -6 and result 3 give -3 - 1.5 = -4.5.
        lookAt = clampedByLimit / 2f - GeometryUtils.abs(result / 2f);

        rig.moveToPointWithOffset(CameraPresets.defaultPose, result, lookAt, clampedByLimit, 0.85f);

        // These three values are the offsets isNearDefaultPose adds to defaultPose.
        tiltY = result;
        clampedTilt = clampedByLimit;
        tiltOffset = lookAt;
    }
}
