/*
 * Signs out of GameHelper on the UI thread, where signOut posts it.
 */
package net.midalor.gameservices.google;

class SignOutRunnable implements Runnable {
    final GameServicesManager manager;

    SignOutRunnable(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.gameHelper.signOut();
    }
}
