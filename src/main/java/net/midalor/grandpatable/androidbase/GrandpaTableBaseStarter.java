package net.midalor.grandpatable.androidbase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telleria.Kiwano3dFramework.platform.Analytics;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import net.midalor.gameservices.StringIds;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.androidbase.analytics.FlurryAnalytics;
import net.midalor.grandpatable.androidbase.lifecycle.LifecycleListener;

/**
 * The Activity of an Android build: runs the game on libGDX, puts the build's platform, store and
 * analytics into SessionHolder, passes the Activity lifecycle to the build's listener and builds
 * the rate dialog (id 10). The build calls initServices before onCreate.
 */
public abstract class GrandpaTableBaseStarter extends AndroidApplication {
	private static Context context;
	private ServiceProvider provider;
	private Analytics analytics;

	/**
	 * The running starter. Named apart from libGDX's own instance getContext, which a static
	 * method may not hide.
	 */
	public static Context getCurrentContext() {
		return context;
	}

	protected void initServices(ServiceProvider provider, String analyticsKey) {
		this.provider = provider;
		analytics = new FlurryAnalytics(analyticsKey);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		SessionHolder holder = SessionHolder.getInstance();
		holder.setPlatform(provider.createPlatform());
		holder.setStore(provider.getStore());
		holder.setAnalytics(analytics);
		lifecycle().onAppStart();
		lifecycle().onActivityCreate(this);
		initialize(new GrandpaGame(), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onStart() {
		super.onStart();
		analytics.startSession();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		lifecycle().onAppRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycle().onAppResume();
		lifecycle().onActivityResume(this);
	}

	@Override
	protected void onPause() {
		lifecycle().onAppPause();
		lifecycle().onActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		lifecycle().onAppStop();
		lifecycle().onActivityStop(this);
		analytics.endSession();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		lifecycle().onAppDestroy();
		lifecycle().onActivityDestroy(this);
		super.onDestroy();
	}

	/**
	 * Dialog 10 asks for a rating; its OK button opens this app's store page.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 10) {
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this).setTitle(StringIds.rate_dialog_title)
				.setMessage(StringIds.rate_dialog_body)
				.setPositiveButton(StringIds.rate_dialog_button_ok, (dialog, which) -> SessionHolder.getInstance()
						.getServices().openUrl("market://details?id=" + getPackageName()))
				.setNegativeButton(StringIds.rate_dialog_button_no, null).create();
	}

	private LifecycleListener lifecycle() {
		return provider.getLifecycleListener();
	}
}
