package com.telleria.Kiwano3dFramework.camera.rig;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;

/**
 * The camera rig as the registry builds it, from the in-game pose over the table: a pitch orbits
 * the camera around the look point, and distance keeping then settles at its distance.
 */
public class CameraRigTest {

    @Test
    public void pitchOrbitsTheLookPointAndKeepingADistanceSettlesAfterIt() {
        GdxNativesLoader.load();
        PerspectiveCamera camera = new PerspectiveCamera(34f, 1280, 800);
        CameraRig rig = new CameraRig(camera, 5f, 120f);
        camera.position.set(4.6f, 20f, 0.325f);
        Vector3 focus = new Vector3(4.6f, 0f, 2.325f);
        camera.lookAt(focus);
        camera.update();
        float distance = camera.position.dst(focus);
        float tilt = MathUtils.atan2(2f, 20f) * MathUtils.radiansToDegrees;

        rig.pitch(30f, 60f);
        for (int i = 0; i < 60; i++) rig.update(1 / 60f);
        assertEquals(distance, camera.position.dst(focus), 0.01f);
        assertEquals(-MathUtils.cosDeg(tilt + 30f), camera.direction.y, 0.01f);

        DistanceKeeper keeper = rig.pose.distanceKeeper;
        keeper.target.set(focus);
        keeper.distance = 10f;
        keeper.active = true;
        for (int i = 0; i < 1200; i++) rig.update(1 / 60f);
        assertEquals(10f, camera.position.dst(focus), 0.01f);
        assertEquals(-MathUtils.cosDeg(tilt + 30f), camera.direction.y, 0.01f);
    }
}
