package net.midalor.grandpatable.game.config.lamp;

/**
 * Lamp animation timing.
 */
public class LampSettings {
    /**
     * Seconds a lamp takes to rise and turn over when its puzzle starts.
     */
    public static final float DURATION = 1.2f;
}
