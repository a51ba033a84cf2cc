package net.midalor.grandpatable;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (device stand-in's host side): runs the game as a phone does, on the device stand-in,
 * and plays the steps given in the system property "steps" (see README), printing the game's log
 * and the screen state after each step. Run with: mvn -B -q test -Dtest=GameStart -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        Phone phone = new Phone(Integer.getInteger("width", 1280), Integer.getInteger("height", 800));
        System.out.println("> start: " + phone.state());
        for (String step : System.getProperty("steps", "wait:60").trim().split("\\s+")) {
            String[] parts = step.split(":", 2);
            int[] n = numbers(parts.length > 1 ? parts[1] : "1");
            switch (parts[0]) {
                case "wait":
                    // libGDX's timer runs on the wall clock: give it time as the frames pass.
                    for (int i = 0; i < n[0]; i++) {
                        phone.frames(1);
                        Thread.sleep(10);
                    }
                    break;
                case "tap":
                    phone.touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
                    phone.touch(MotionEvent.ACTION_UP, n[0], n[1]);
                    break;
                case "drag":
                    int steps = n.length > 4 ? n[4] : 10;
                    phone.touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
                    // Held first, as a user does: a long press picks up the box under the finger.
                    Thread.sleep(200);
                    phone.touch(MotionEvent.ACTION_MOVE, n[0], n[1]);
                    for (int i = 1; i <= steps; i++) {
                        phone.touch(MotionEvent.ACTION_MOVE, n[0] + (n[2] - n[0]) * i / steps,
                                n[1] + (n[3] - n[1]) * i / steps);
                    }
                    phone.touch(MotionEvent.ACTION_UP, n[2], n[3]);
                    break;
                case "back":
                    phone.key(KeyEvent.KEYCODE_BACK);
                    break;
                case "menu":
                    phone.key(KeyEvent.KEYCODE_MENU);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            System.out.println("> " + step + ": " + phone.state());
        }
    }

    private static int[] numbers(String text) {
        String[] parts = text.split(",");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i].trim());
        }
        return numbers;
    }
}
