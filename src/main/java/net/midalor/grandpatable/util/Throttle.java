package net.midalor.grandpatable.util;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Spaces out a repeated action: it is ready again only after being asked a number of times (one
 * ask per frame) and after some milliseconds, both counted from the last reset.
 */
public class Throttle {
    private final int calls;
    private final long millis;
    private int count;
    private long resetTime = TimeUtils.millis();

    public Throttle(int calls, long millis) {
        this.calls = calls;
        this.millis = millis;
    }

    public boolean isReady() {
        count++;
        return count >= calls && TimeUtils.timeSinceMillis(resetTime) >= millis;
    }

    public void reset() {
        count = 0;
        resetTime = TimeUtils.millis();
    }
}
