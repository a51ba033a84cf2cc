package net.midalor.gameservices.google;

import android.app.Activity;

class LeaderboardRunnable implements Runnable {
    final GameServicesManager manager;
    private final Activity activity;

    LeaderboardRunnable(GameServicesManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The id is read when this runs, not when it is posted. The leaderboard shares the
        // achievements' request code.
        String leaderboardId = manager.activityProvider.getOverallLeaderboardId();
        activity.startActivityForResult(manager.gameHelper.getGamesClient().getLeaderboardIntent(leaderboardId), manager.achievementRequestCode);
    }
}
