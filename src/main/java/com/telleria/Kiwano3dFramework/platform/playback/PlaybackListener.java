package com.telleria.Kiwano3dFramework.platform.playback;

/**
 * Receives the events of a {@link Playback}.
 */
public interface PlaybackListener {
    void onEvent(int eventType);
}
