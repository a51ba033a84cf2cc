/*
 * Shows the rating dialog at most once while its stored flag persists. Run on the UI thread, it
 * checks for a store app and reads a flag from the private grandpaconf preferences. It shows
 * dialog 10 only when the flag is unset and a store app exists, and then records the flag.
 */
package net.midalor.grandpatable.androidhd.platform;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

class RateDialogTask implements Runnable {
    final AndroidPlatform platform;
    private final Activity activity;

    RateDialogTask(AndroidPlatform platform ,Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences preferences = activity.getSharedPreferences(
                "grandpaconf", Context.MODE_PRIVATE);
        boolean hasGoogle = platform.hasMarketApp();
        boolean ratingShowed = preferences.getBoolean("ratWinShowed", false);
        if (!ratingShowed && hasGoogle) {
            activity.showDialog(10);
            Editor edit = preferences.edit();
            edit.putBoolean("ratWinShowed", true);
            // commit writes synchronously, so the flag is saved before run returns.
            edit.commit();
        }
    }
}
