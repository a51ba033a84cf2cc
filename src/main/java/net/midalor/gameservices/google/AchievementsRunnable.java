/*
 * Runs on the UI thread through runOnUiThread and starts the achievements screen for a result
 * tagged with achievementRequestCode, 5001.
 */
package net.midalor.gameservices.google;

import android.app.Activity;

class AchievementsRunnable implements Runnable {
    final GameServicesManager manager;
    private final Activity activity;

    AchievementsRunnable(GameServicesManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted only while signed in.
        activity.startActivityForResult(manager.gameHelper.getGamesClient().getAchievementsIntent(), manager.achievementRequestCode);
    }
}
