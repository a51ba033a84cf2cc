/*
 * Implements the framework Platform for Android. Game services and playback come from fields, and
 * each onApp* call passes straight to the LifecycleListener given at construction. Anything
 * needing an Android context reads the starter's current Activity at call time. openUrl fires a
 * VIEW intent, and getScreenSize classifies the configuration's size bits. showRateDialog hands
 * RateDialogTask to the UI thread, and that task calls back into hasMarketApp.
 */
package net.midalor.grandpatable.androidhd.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.platform.Platform;
import com.telleria.Kiwano3dFramework.platform.ScreenSize;
import com.telleria.Kiwano3dFramework.platform.online.GameServices;
import com.telleria.Kiwano3dFramework.platform.playback.Playback;

import java.util.List;

import net.midalor.grandpatable.androidbase.lifecycle.LifecycleListener;
import net.midalor.grandpatable.androidhd.GrandpaTableAndroidStarter;

public class AndroidPlatform implements Platform {

	private GameServices gameServices;
	private boolean initialized = false;
	private LifecycleListener lifecycle;
	/**
	 * A single RadioPlayback per platform, returned by every getPlayback call.
	 */
	private final RadioPlayback radio = new RadioPlayback();

	public AndroidPlatform(LifecycleListener platformService,
						   GameServices engine) {
		gameServices = engine;
		lifecycle = platformService;
	}

	@Override
	public GameServices getGameServices() {
		return gameServices;
	}

	@Override
	public void openUrl(String url) {
		// The Activity is read at call time, and the URL is dropped silently when none is set.
		Context context = GrandpaTableAndroidStarter.getCurrentActivity();
		if ( context != null ) {
			Intent viewIntent = new Intent(Intent.ACTION_VIEW ,Uri.parse( url ));
			// Opens the viewer in its own task instead of on the game's back stack.
			viewIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			context.startActivity( viewIntent );
		}
	}

	@Override
	public ScreenSize getScreenSize() {
		// The checks run in order, and each one rereads the configuration. A size that matches
		// none of the four, such as SCREENLAYOUT_SIZE_UNDEFINED, falls through to NORMAL. For
		// example, masked bits equal to SCREENLAYOUT_SIZE_XLARGE fail the first three tests and
		// return XLARGE.
		if(isSmallScreen()){
			return ScreenSize.SMALL;
		} else if(isNormalScreen()){
			return ScreenSize.NORMAL;
		} else if (isLargeScreen()) {
			return ScreenSize.LARGE;
		} else if (isXLargeScreen()) {
			return ScreenSize.XLARGE;
		}else {
			return ScreenSize.NORMAL;
		}
	}

	private boolean isSmallScreen() {
		// Masking keeps only the size bits, so other flags packed into screenLayout, such as
		// long-screen or layout direction, do not change the result. There is no null check, so
		// calling without a current Activity throws.
		int screenLayout =
				GrandpaTableAndroidStarter.getCurrentActivity().getResources().getConfiguration().screenLayout;
		return
						(screenLayout &
								Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}
	private boolean isNormalScreen() {
		int screenLayout =
				GrandpaTableAndroidStarter.getCurrentActivity().getResources().getConfiguration().screenLayout;
		return (screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK )
				== Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	private boolean isLargeScreen() {
		int screenLayout =
				GrandpaTableAndroidStarter.getCurrentActivity().getResources().getConfiguration().screenLayout;
		return
                (screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK ) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private boolean isXLargeScreen() {
		int screenLayout =
				GrandpaTableAndroidStarter.getCurrentActivity().getResources().getConfiguration().screenLayout;
		return
                (screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK  ) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	@Override
	public void initialize() {

	}

	@Override
	public void showRateDialog() {
		// A current Activity must be set. The task runs on its UI thread because it shows a
		// dialog.
		Activity activity = GrandpaTableAndroidStarter.getCurrentActivity();
		activity.runOnUiThread( new RateDialogTask(this, activity) );
	}

    boolean hasMarketApp() {
		// GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so a store
		// app uninstalled that way still counts as present.
		@SuppressWarnings("deprecation")
		List<PackageInfo> packageInfos = GrandpaTableAndroidStarter.
				getCurrentActivity().getApplication().
                getPackageManager().getInstalledPackages( PackageManager.
				GET_UNINSTALLED_PACKAGES );
		boolean result = false ;
		// Stops at the first package named either store package; an empty list gives false.
		for ( PackageInfo info : packageInfos ) {
            if ( info.packageName.equals( "com.google.market" ) ) {
                result = true;
                break;
            }
            if ( info.packageName.equals( "com.android.vending" ) ) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void update() {

    }

	@Override
	public void onAppPause() {
		lifecycle.onAppPause();
	}

	@Override
	public void onAppDestroy() {
		lifecycle.onAppDestroy();
	}

	@Override
	public void onAppStop() {
		lifecycle.onAppStop();
	}

	@Override
	public void onAppRefresh() {
		lifecycle.onAppRefresh();
	}

	@Override
	public void onAppStart() {
		lifecycle.onAppStart();
	}

	@Override
	public void onAppResume() {
		lifecycle.onAppResume();
	}

	@Override
	public void dispose() {

	}

	@Override
	public Playback getPlayback() {
		return radio;
	}

	@Override
	public void registerTask(int counterKey ,Task counter) {
	}

	@Override
	public int getCounter() {
		return 0;
	}
}
