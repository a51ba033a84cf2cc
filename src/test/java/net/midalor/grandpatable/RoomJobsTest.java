/*
 * Checks the menu room and one puzzle on a Robolectric-hosted phone: each test builds a fresh
 * Phone, drives it with item taps, screen taps, key presses and frames, then checks screen states,
 * camera pose, lamp animation fields, the shared radio playback, language resources and
 * preferences. Time passes only through waitFor, which interleaves frames with real sleeps because
 * libGDX takes frame time from the wall clock. Private state is read through reflection with
 * field(), so tests depend on those exact field names and the classes that declare them.
 */
package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.playback.Playback;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

import java.lang.reflect.Field;
import java.util.UUID;

import net.midalor.grandpatable.component.state.toggle.SwitchComponent;
import net.midalor.grandpatable.component.tag.LightTag;
import net.midalor.grandpatable.component.tag.light.LightComponent;
import net.midalor.grandpatable.lamp.LampAnimation;
import net.midalor.grandpatable.lamp.LampBodyRenderer;
import net.midalor.grandpatable.lamp.LampFadeAnimator;
import net.midalor.grandpatable.lamp.LightButtonRenderer;
import net.midalor.grandpatable.ui.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The menu room's own corners on the device stand-in: the camera's views, tilt, the lamps of a
 * puzzle, the drawer, the radio, the languages and the performance notice.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    /**
     * Set by start(); every test calls start() before touching it.
     */
    Phone phone;

    /** A fresh phone: the game's registry is made anew, as in a new process. */
    private Phone start() throws Exception {
        // Sixty frames run first, so the room has been drawn and updated before a test acts on it.
        phone = new Phone();
        phone.frames(60);
        return phone;
    }

    /**
     * fieldOfView exists only on PerspectiveCamera, hence the cast; any other camera type would
     * throw ClassCastException here.
     */
    private PerspectiveCamera camera() {
        return (PerspectiveCamera) GameRegistry.getInstance().getCameraRig().getCamera();
    }

    /**
     * Three taps in a row: the play item, the centre of the chapter page, then the first level's
     * slot; unlike PlayJobsTest.start there is no wait between them.
     */
    private void playFirstPuzzle() {
        phone.tapItem("play");
        phone.tap(640, 400);
        phone.tap(190, 165);
    }

    /**
     * type must be the class that declares the field, since getDeclaredField ignores inherited
     * fields; that is why callers pass KiwanoScreen, GameView and the renderer classes. A renamed
     * field fails with NoSuchFieldException.
     */
    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Frames for some seconds of the phone's own clock, which libGDX reads from the wall. */
    private void waitFor(float seconds) throws InterruptedException {
        // For seconds = 3 the end is 3000 ms ahead; each pass renders one frame and sleeps 10 ms,
        // so at most about 300 frames, fewer when frames are slow.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end;) {
            phone.frames(1);
            Thread.sleep(10);
        }
    }

    @Test
    public void chestViewThenThePuzzleFitsTheBoardAndSnapsToAPose() throws Exception {
        start();
        phone.tapItem("play");
        waitFor(3);
        assertEquals(0, camera().position.dst(0, 10, 5.1f), 0.05f);
        assertEquals(15, camera().fieldOfView, 0.5f);
        phone.tap(640, 400);
        phone.tap(190, 165);
        // Another three seconds lets the camera leave the chest view; state 100 is the one
        // PlayJobsTest also reaches when a level starts.
        waitFor(3);
        assertEquals(100, phone.screen.getState());
        assertEquals(0, camera().position.dst(4.6f, 20, 0.325f), 0.05f);
    }

    @Test
    public void tiltingThePhoneInAPuzzleShiftsTheCamera() throws Exception {
        // Both sensors are added before start(), so they already exist when the new phone starts.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(compass);
        start();
        playFirstPuzzle();
        // A compass reading comes first, then gravity straight along z as the level reference; the
        // camera's x after two seconds is the baseline.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass)
                .setValues(new float[] { 0, 20, -40 }).setTimestamp(1).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] { 0, 0, 9.8f }).setTimestamp(1).build());
        waitFor(2);
        float level = camera().position.x;
        // Gravity (0, 5, 8.4) keeps about 9.78 of magnitude but leans roughly 31 degrees toward y,
        // so the camera must move more than one unit along x.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] { 0, 5, 8.4f }).setTimestamp(2).build());
        waitFor(2);
        assertTrue(camera().position.x - level > 1);
    }

    @Test
    public void lampsOfAPuzzleFlipUprightAndTheirLightButtonsFadeIn() throws Exception {
        start();
        playFirstPuzzle();
        // The screen's content, declared in KiwanoScreen, is the GameView; its lamp renderer holds
        // the animation and its button renderer holds the fade animator.
        Object view = field(phone.screen, KiwanoScreen.class, "content");
        LampAnimation lamp = (LampAnimation) field(field(view, GameView.class, "lamps"), LampBodyRenderer.class,
                "animation");
        Object button = field(field(view, GameView.class, "buttons"), LightButtonRenderer.class, "animator");
        // Lamps start upside down; after two seconds tilt and lift are zero while the button
        // animator reads fade 0.5 and angle 180.
        assertEquals(180, lamp.getTilt(), 0);
        waitFor(2);
        assertEquals(0, lamp.getTilt(), 0);
        assertEquals(0, lamp.getLift(), 0);
        assertEquals(0.5f, (float) field(button, LampFadeAnimator.class, "fade"), 0);
        assertEquals(180, (float) field(button, LampFadeAnimator.class, "angle"), 0);

        // In one frame, a lamp whose button is new (not grown yet), then one whose button fades out.
        EntityWorld world = GameRegistry.getInstance().getEntityWorld();
        // Needs at least three light-tagged entities, since indexes 0 to 2 are used.
        UUID[] lamps = world.entitiesWith(LightTag.class).toArray(new UUID[0]);
        world.addComponent(lamps[0], new SwitchComponent('0'));
        world.getComponent(lamps[1], SwitchComponent.class).trigger();
        ((LampFadeAnimator) button).update(lamps[0], 0);
        ((LampFadeAnimator) button).update(lamps[1], 0);
        // Updates with a delta of 0 advance nothing, so angle stays 180 and scale stays 1.
        assertEquals(180, (float) field(button, LampFadeAnimator.class, "angle"), 0);
        assertEquals(1, (float) field(button, LampFadeAnimator.class, "scale"), 0);
        // A glow name read as "" draws no glow.
        world.addComponent(lamps[2], new LightComponent(new String()));
        // The test passes if this frame, drawing the lamp with the empty glow name, does not
        // throw.
        phone.frames(1);
    }

    @Test
    public void drawerOpensItsViewAndBackClosesIt() throws Exception {
        start();
        phone.tapItem("drawer");
        assertEquals(7, phone.screen.getState());
        waitFor(3);
        // After three seconds the camera stands at the drawer pose within 0.05.
        assertEquals(0, camera().position.dst(5.25f, 10.515f, -9.075f), 0.05f);
        phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals(1, phone.screen.getState());
    }

    @Test
    public void radioStartsPausesResumesAndStopsTheSharedPlayback() throws Exception {
        start();
        // Taken before the radio opens; it is the same Playback object the radio page drives.
        Playback radio = SessionHolder.getInstance().getServices().getPlayback();
        phone.tapItem("radio");
        assertEquals(18, phone.screen.getState());
        phone.tapImage("data/ui/ui.pack", "solution-play");
        // radio.getClass() is the runtime class, where the music field is declared.
        Music music = (Music) field(radio, radio.getClass(), "music");
        assertTrue(music.isPlaying());
        waitFor(1);
        // With no input, one second later the state has moved from 18 to 11.
        assertEquals(11, phone.screen.getState());
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.tapItem("radio");
        phone.tapImage("data/ui/ui.pack", "solution-pause");
        assertFalse(music.isPlaying());
        // This arrow resumes the paused music; stop then ends playback and returns to the menu
        // (1).
        phone.tapImage("data/ui/ui.pack", "b-r-arrow");
        assertTrue(music.isPlaying());
        phone.tapImage("data/ui/ui.pack", "solution-stop");
        assertFalse(radio.isStarted());
        assertEquals(1, phone.screen.getState());
    }

    @Test
    public void polishFlagSwitchesTheTextsAndIsSaved() throws Exception {
        start();
        phone.tapItem("settings");
        assertEquals(8, phone.screen.getState());
        phone.tapImage("data/ui/ui.pack", "pl");
        assertEquals(1, phone.screen.getState());
        assertEquals("Wyjść z gry?", GameRegistry.getInstance().getResources().get("exit_game"));
        // The chosen language is stored as pl_PL under "language" in the grandpaconf preferences.
        assertEquals("pl_PL", Gdx.app.getPreferences("grandpaconf").getString("language"));
    }

    @Test
    public void loweredGraphicsQualityIsToldOnceOnStart() throws Exception {
        // Seeded through Android SharedPreferences with a synchronous commit before start;
        // libGDX's Android preferences of the same name read this store, so the final assertion
        // sees the flag cleared.
        RuntimeEnvironment.getApplication().getSharedPreferences("grandpaconf", 0).edit()
                .putBoolean("autoPerfChanged", true).commit();
        start();
        waitFor(1);
        assertFalse(Gdx.app.getPreferences("grandpaconf").getBoolean("autoPerfChanged"));
    }
}
