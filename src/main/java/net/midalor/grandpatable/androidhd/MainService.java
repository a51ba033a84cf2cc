package net.midalor.grandpatable.androidhd;

import android.app.Activity;
import android.content.Intent;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.platform.AdService;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.SessionService;

import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.androidbase.lifecycle.LifecycleListener;

import offers.OfferNetwork;

/**
 * The Android services behind the game's session and ads (SessionHolder.getSession and getAds):
 * points (diamonds) and the offer wall, rewarded offers, interstitials and the banner, from the ad
 * and offer SDK. They join SessionHolder when the Activity is created. No ad is shown once ads are
 * bought off.
 */
public class MainService implements LifecycleListener, SessionService, AdService {
	private final OfferNetwork network = OfferNetwork.getInstance();

	/**
	 * These services start no Activity for a result, so every result is left to the Activity.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
		return false;
	}

	@Override
	public void onActivityCreate(Activity activity) {
		SessionHolder holder = SessionHolder.getInstance();
		holder.setSession(this);
		holder.setAds(this);
	}

	@Override
	public int getPointBalance() {
		return network.getPoints();
	}

	/**
	 * The callback runs only when the balance held the points.
	 */
	@Override
	public void spendPoints(int points, Task callback) {
		if (network.spendPoints(points)) {
			callback.run();
		}
	}

	@Override
	public void openOfferWall() {
		network.showOfferWall();
	}

	@Override
	public void showInterstitial() {
		if (!AdManager.isAdFree()) {
			network.showInterstitial();
		}
	}

	@Override
	public void showRewardOffer() {
		AdManager.setOfferAvailable(network.showRewardOffer());
	}

	@Override
	public void show() {
		if (!AdManager.isAdFree()) {
			network.setBannerVisible(true);
		}
	}

	@Override
	public void hide() {
		network.setBannerVisible(false);
	}

	@Override
	public void prefetch() {
		AdManager.setAdAvailable(network.loadAd());
	}

	@Override
	public void close() {
		network.setBannerVisible(false);
	}

	@Override
	public void onScroll(int direction, int pointer) {
		network.scroll(direction, pointer);
	}

	// The SDK keeps nothing per Activity, so the other lifecycle calls change nothing here.

	@Override
	public void onAppStart() {
	}

	@Override
	public void onAppPause() {
	}

	@Override
	public void onActivityPause(Activity activity) {
	}

	@Override
	public void onAppResume() {
	}

	@Override
	public void onActivityResume(Activity activity) {
	}

	@Override
	public void onAppDestroy() {
	}

	@Override
	public void onActivityDestroy(Activity activity) {
	}

	@Override
	public void onAppStop() {
	}

	@Override
	public void onActivityStop(Activity activity) {
	}

	@Override
	public void onAppRefresh() {
	}
}
