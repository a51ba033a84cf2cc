package com.telleria.Kiwano3dFramework.platform;

/**
 * The one hub through which the game reaches the platform side: the platform (screen, links,
 * game services), the store, analytics, the points session, ads, the rate prompt and the session
 * clock. The Android starter puts the platform, store and analytics in; the session and ad
 * services come from whoever provides them.
 */
public class SessionHolder {
    private static SessionHolder instance;

    private Platform platform;
    private StoreService store;
    private Analytics analytics;
    private SessionService session;
    private AdService ads;
    private final Ratings ratings = new Ratings(this);
    private final SessionClock clock = new SessionClock();

    public static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setStore(StoreService store) {
        this.store = store;
    }

    public void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setSession(SessionService session) {
        this.session = session;
    }

    public void setAds(AdService ads) {
        this.ads = ads;
    }

    public Platform getServices() {
        return platform;
    }

    public StoreService getShop() {
        return store;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public SessionService getSession() {
        return session;
    }

    public AdService getAds() {
        return ads;
    }

    public Ratings getRatings() {
        return ratings;
    }

    public SessionClock getClock() {
        return clock;
    }
}
