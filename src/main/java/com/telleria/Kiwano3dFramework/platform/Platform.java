package com.telleria.Kiwano3dFramework.platform;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.platform.online.GameServices;
import com.telleria.Kiwano3dFramework.platform.playback.Playback;

/**
 * The device side of the game: screen, links, rating dialog, game services and app lifecycle.
 * The game reaches it through {@link SessionHolder#getServices()}.
 */
public interface Platform {
    GameServices getGameServices();

    void openUrl(String url);

    ScreenSize getScreenSize();

    void initialize();

    void showRateDialog();

    void update();

    void onAppPause();

    void onAppDestroy();

    void onAppStop();

    void onAppRefresh();

    void onAppStart();

    void onAppResume();

    void dispose();

    void registerTask(int counterKey, Task counter);

    int getCounter();

    /** The shared player the about actions start, pause, resume and clear. */
    Playback getPlayback();
}
