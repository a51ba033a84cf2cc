package com.telleria.Kiwano3dFramework.platform.online;

/**
 * Online game services: sign-in, achievements, the leaderboard and cloud saves.
 */
public interface GameServices {
    void signIn();

    void signOut();

    boolean isSignedIn();

    boolean hasNoSignInError();

    void showAchievements();

    void showLeaderboard();

    void submitScore(int score);

    void unlockAchievement(String achievementCode);

    /**
     * Uploads data to the cloud slot stateKey.
     */
    void saveState(int stateKey, byte[] data);

    void setCloudLoadListener(CloudLoadListener listener);

    void setSignInCallback(SignInCallback callback);
}
