package com.telleria.Kiwano3dFramework.KiwanoUtils.math;

/**
 * Mean of the last few velocity samples, kept in a ring buffer.
 */
public class VelocityTracker {
    private final float[] samples;
    private int next;
    private int count;

    public VelocityTracker(int samples) {
        this.samples = new float[samples];
    }

    public void reset() {
        next = 0;
        count = 0;
    }

    public void addSample(float value) {
        samples[next] = value;
        next = (next + 1) % samples.length;
        count = Math.min(count + 1, samples.length);
    }

    /**
     * @return the mean of the samples added since the last reset, at most the buffer size; 0 if none
     */
    public float getAverage() {
        if (count == 0) {
            return 0;
        }
        float sum = 0;
        for (int i = 0; i < count; i++) {
            sum += samples[i];
        }
        return sum / count;
    }
}
