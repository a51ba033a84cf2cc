/*
 * Hands the game-services layer the activity that the Android starter currently reports, and reads
 * the overall leaderboard id from that activity's string resources.
 */
package net.midalor.grandpatable.androidhd.platform;

import android.app.Activity;

import net.midalor.gameservices.ActivityProvider;
import net.midalor.grandpatable.androidhd.GrandpaTableAndroidStarter;
import net.midalor.grandpatable.androidhd.R;

public class PlatformActivityProvider implements ActivityProvider {
    @Override
    public Activity getActivity() {
        return GrandpaTableAndroidStarter.getCurrentActivity();
    }

    @Override
    public String getOverallLeaderboardId() {
        // Goes through getActivity, so a current activity must exist when this is called.
        return getActivity().getString(R.string.leaderboard_overall);
    }
}
