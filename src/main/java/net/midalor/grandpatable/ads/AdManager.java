package net.midalor.grandpatable.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * What the player owns, kept in the preferences the cloud save merges: ad-free, bought chapters
 * and everything unlocked in "grandpa_in_app_items"; in "grandpa_avail_coins" the coins bought,
 * stored with a check value as "CoinsCountAndModNmb" and as a plain count. Only the purchase
 * paths (the store, points spent) set them. Whether an ad or an offer is ready, the session's ad
 * services report.
 */
public class AdManager {
	private static final String ITEMS = "grandpa_in_app_items";
	private static final String COINS = "grandpa_avail_coins";
	private static final String COIN_COUNT = "CoinsCountAndModNmb";
	private static final String COINS_BOUGHT = "CoinBuyedCount";
	private static final String AD_FREE = "AdFree";
	private static final String ALL_CHAPTERS = "AllChapters";
	private static final String CHAPTER = "Chapter";

	private static boolean adAvailable;
	private static boolean offerAvailable;

	public static boolean isAdFree() {
		return items().getBoolean(AD_FREE, false);
	}

	public static void setAdFree() {
		putItem(AD_FREE);
	}

	public static boolean isEverythingUnlocked() {
		return items().getBoolean(ALL_CHAPTERS, false);
	}

	public static void unlockAllChapters() {
		putItem(ALL_CHAPTERS);
	}

	public static boolean isChapterPurchased(int chapter) {
		return items().getBoolean(CHAPTER + chapter, false);
	}

	public static void unlockChapter(int chapter) {
		putItem(CHAPTER + chapter);
	}

	/**
	 * The bought coins held, which PuzzleState counts with the stars earned; 0 when the stored
	 * value fails its check.
	 */
	public static int getScore() {
		return parseCoins(coins().getString(COIN_COUNT, null));
	}

	/**
	 * The coins bought so far.
	 */
	public static int getBonusCount() {
		return coins().getInteger(COINS_BOUGHT, 0);
	}

	public static void addBoughtCoins(int amount) {
		Preferences coins = coins();
		coins.putString(COIN_COUNT, encodeCoins(getScore() + amount));
		coins.putInteger(COINS_BOUGHT, getBonusCount() + amount);
		coins.flush();
	}

	/**
	 * The count and its check value, for example "120:7844".
	 */
	public static String encodeCoins(int count) {
		return count + ":" + check(count);
	}

	/**
	 * The count of a value encodeCoins wrote; 0 for a missing, malformed or altered value.
	 */
	public static int parseCoins(String value) {
		if (value == null) {
			return 0;
		}
		try {
			int split = value.indexOf(':');
			int count = Integer.parseInt(value.substring(0, split));
			return Integer.parseInt(value.substring(split + 1)) == check(count) ? count : 0;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static int check(int count) {
		return (int) ((count * 7919L + 104729L) % 9973L);
	}

	public static boolean isAdAvailable() {
		return adAvailable;
	}

	public static void setAdAvailable(boolean available) {
		adAvailable = available;
	}

	public static boolean isOfferAvailable() {
		return offerAvailable;
	}

	public static void setOfferAvailable(boolean available) {
		offerAvailable = available;
	}

	private static void putItem(String key) {
		Preferences items = items();
		items.putBoolean(key, true);
		items.flush();
	}

	private static Preferences items() {
		return Gdx.app.getPreferences(ITEMS);
	}

	private static Preferences coins() {
		return Gdx.app.getPreferences(COINS);
	}
}
