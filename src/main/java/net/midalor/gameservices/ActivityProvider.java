package net.midalor.gameservices;

import android.app.Activity;

/**
 * getActivity is used for UI-thread posts and toasts. getOverallLeaderboardId is read for each score and
 * each leaderboard screen.
 */
public interface ActivityProvider {
    public Activity getActivity();
    public String getOverallLeaderboardId();
}
