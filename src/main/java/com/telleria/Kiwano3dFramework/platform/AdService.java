package com.telleria.Kiwano3dFramework.platform;

/**
 * The ad banner shown on the level-complete screen. Reached through
 * {@link SessionHolder#getAds()}.
 */
public interface AdService {
    void show();

    void hide();

    void prefetch();

    void close();

    /**
     * Screen scrolls, forwarded as they come.
     */
    void onScroll(int direction, int pointer);
}
