package com.telleria.Kiwano3dFramework.platform.online;

/**
 * Told after each successful sign-in.
 */
public interface SignInCallback {
    void onSignedIn();
}
