package net.midalor.grandpatable.androidhd;

import android.app.Activity;
import android.app.AlertDialog;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import net.midalor.gameservices.StringIds;

/**
 * Runs on the UI thread for platform request 100: tells of the studio's new game, and the
 * dialog's button opens that game's store page.
 */
class StartupTask implements Runnable {
	/** A placeholder, like the studio's other links. */
	private static final String NEW_GAME_URL = "market://details?id=com.example.newgame";

	private final Activity activity;

	StartupTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity).setTitle(StringIds.new_dialog_title)
				.setMessage(StringIds.new_dialog_body)
				.setPositiveButton(StringIds.new_dialog_button_ok, (dialog, which) -> SessionHolder.getInstance()
						.getServices().openUrl(NEW_GAME_URL))
				.show();
	}
}
