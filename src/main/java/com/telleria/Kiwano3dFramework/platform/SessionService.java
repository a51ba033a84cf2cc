package com.telleria.Kiwano3dFramework.platform;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;

/**
 * The points (diamonds) and offer session: balance, spending, the offer wall, interstitials and
 * rewarded offers. Reached through {@link SessionHolder#getSession()}.
 */
public interface SessionService {
    /**
     * The current point balance; negative while it is not known.
     */
    int getPointBalance();

    /**
     * Spends that many points and runs callback once they are spent.
     */
    void spendPoints(int points, Task callback);

    void openOfferWall();

    void showInterstitial();

    void showRewardOffer();
}
