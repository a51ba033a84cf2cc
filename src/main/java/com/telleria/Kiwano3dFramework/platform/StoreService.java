package com.telleria.Kiwano3dFramework.platform;

/**
 * In-app store: the purchases the shop buttons start. Reached through
 * {@link SessionHolder#getShop()}.
 */
public interface StoreService {
    void buyAdFree();

    void unlockChapters();

    void buySmallCoins();

    void buyNormalCoins();

    void buyBigCoins();

    void donate();
}
