/*
 * Each shop action sends its product id to Play billing with this object as the listener, so every
 * result comes back to onPurchaseFinished. There an unpaid result ends at once, and a paid one is
 * matched by id to the AdManager call that grants it.
 */
package net.midalor.grandpatable.androidhd.platform;

import com.telleria.Kiwano3dFramework.platform.StoreService;

import net.midalor.grandpatable.ads.AdManager;

import billing.PlayBilling;

/**
 * The in-app store behind the shop buttons: each button starts a Play billing purchase, and a
 * paid one is recorded through AdManager. A donation buys nothing.
 */
public class AndroidStoreService implements StoreService, PlayBilling.PurchaseListener {
	/**
	 * Each id is both sent to billing and compared in onPurchaseFinished, so these constants keep
	 * the request and its result in step.
	 */
	static final String AD_FREE = "ad_free";
	static final String UNLOCK_CHAPTERS = "unlock_chapters";
	static final String SMALL_COINS = "coins_small";
	static final String NORMAL_COINS = "coins_normal";
	static final String BIG_COINS = "coins_big";
	static final String DONATION = "donation";

	private final PlayBilling billing = PlayBilling.getInstance();

	@Override
	public void buyAdFree() {
		billing.purchase(AD_FREE, this);
	}

	@Override
	public void unlockChapters() {
		billing.purchase(UNLOCK_CHAPTERS, this);
	}

	@Override
	public void buySmallCoins() {
		billing.purchase(SMALL_COINS, this);
	}

	@Override
	public void buyNormalCoins() {
		billing.purchase(NORMAL_COINS, this);
	}

	@Override
	public void buyBigCoins() {
		billing.purchase(BIG_COINS, this);
	}

	@Override
	public void donate() {
		billing.purchase(DONATION, this);
	}

	@Override
	public void onPurchaseFinished(String productId, boolean paid) {
		if (!paid) {
			return;
		}
		// The ids are compared with equals on productId, so a paid result with a null id throws
		// here; an id matching none, such as DONATION, falls through with no change.
		if (productId.equals(AD_FREE)) {
			AdManager.setAdFree();
		} else if (productId.equals(UNLOCK_CHAPTERS)) {
			AdManager.unlockAllChapters();
		} else if (productId.equals(SMALL_COINS)) {
			AdManager.addBoughtCoins(50);
		} else if (productId.equals(NORMAL_COINS)) {
			AdManager.addBoughtCoins(150);
		} else if (productId.equals(BIG_COINS)) {
			AdManager.addBoughtCoins(500);
		}
	}
}
