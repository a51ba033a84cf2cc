package com.telleria.Kiwano3dFramework.platform.playback;

/**
 * A shared player: started, paused, resumed and cleared from the menu; reports its events to one
 * listener.
 */
public interface Playback {
    void start();

    boolean isStarted();

    void pause();

    void resume();

    void clear();

    void setListener(PlaybackListener listener);
}
