package offers;

import android.util.Log;

/**
 * Stand-in for the ad and offer SDKs behind MainService: the points (diamonds) account and its
 * offer wall, rewarded offers, interstitials and the banner. No network is reached: the balance
 * starts at 0, no offer or ad is ever ready, and only grantPoints, which tests alone call, adds
 * points. What would be shown is written to the log under the tag "OfferNetwork".
 */
public class OfferNetwork {
    private static final String TAG = "OfferNetwork";
    private static final OfferNetwork instance = new OfferNetwork();
    private int points;

    public static OfferNetwork getInstance() {
        return instance;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Takes the points if the balance holds them; false leaves the balance as it was.
     */
    public boolean spendPoints(int amount) {
        if (points < amount) {
            return false;
        }
        points -= amount;
        return true;
    }

    /**
     * Adds points as a completed offer would. Only tests call it.
     */
    public void grantPoints(int amount) {
        points += amount;
    }

    public void showOfferWall() {
        Log.i(TAG, "offer wall: no offers");
    }

    /**
     * False: no rewarded offer is ready.
     */
    public boolean showRewardOffer() {
        Log.i(TAG, "rewarded offer: none ready");
        return false;
    }

    public void showInterstitial() {
        Log.i(TAG, "interstitial: none ready");
    }

    /**
     * False: no ad could be loaded.
     */
    public boolean loadAd() {
        return false;
    }

    public void setBannerVisible(boolean visible) {
        Log.i(TAG, "banner " + (visible ? "shown" : "hidden"));
    }

    public void scroll(int direction, int pointer) {
        Log.i(TAG, "scroll " + direction + " by pointer " + pointer);
    }
}
