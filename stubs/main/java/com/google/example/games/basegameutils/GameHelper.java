package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.games.GamesClient;

/**
 * Stand-in for the Play Games sample helper (BaseGameUtils' GameHelper), which no package registry
 * serves. There is no Google account here: the player is never signed in on start, and a sign-in
 * the user asks for succeeds. The clients keep achievements, scores and cloud states in memory.
 */
public class GameHelper {
    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_APPSTATE = 4;

    /**
     * Told how a sign-in ended, on the UI thread.
     */
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Handler uiThread = new Handler(Looper.getMainLooper());
    private final GamesClient gamesClient = new GamesClient();
    private final AppStateClient appStateClient = new AppStateClient();
    private GameHelperListener listener;
    private boolean signedIn;
    private String signingInMessage;
    private String signingOutMessage;

    public GameHelper(Activity activity) {
    }

    public void setup(GameHelperListener listener, int clients) {
        this.listener = listener;
    }

    public void setSigningInMessage(String message) {
        signingInMessage = message;
    }

    public void setSigningOutMessage(String message) {
        signingOutMessage = message;
    }

    /**
     * Signs no one in by itself: sign-in waits for beginUserInitiatedSignIn.
     */
    public void onStart(Activity activity) {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void reconnectClients(int clients) {
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean hasSignInError() {
        return false;
    }

    /**
     * Signs in and tells the listener on the UI thread's next turn, as the real sign-in answers later.
     */
    public void beginUserInitiatedSignIn() {
        android.util.Log.i("GameHelper", signingInMessage);
        signedIn = true;
        uiThread.post(() -> listener.onSignInSucceeded());
    }

    public void signOut() {
        android.util.Log.i("GameHelper", signingOutMessage);
        signedIn = false;
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    public AppStateClient getAppStateClient() {
        return appStateClient;
    }
}
