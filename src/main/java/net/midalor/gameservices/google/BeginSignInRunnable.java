/*
 * Starts a user-initiated GameHelper sign-in on the UI thread, where signIn posts it.
 */
package net.midalor.gameservices.google;

class BeginSignInRunnable implements Runnable {
    final GameServicesManager manager;

    BeginSignInRunnable(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.gameHelper.beginUserInitiatedSignIn();
    }
}
