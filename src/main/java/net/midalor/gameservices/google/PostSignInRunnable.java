/*
 * On the UI thread, sends each queued achievement and then empties the whole queue, skipped ones
 * included.
 */
package net.midalor.gameservices.google;

class PostSignInRunnable implements Runnable {
    final GameServicesManager manager;

    PostSignInRunnable(GameServicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.unlockPendingAchievements();
        manager.achievementQueue.clear();
    }
}
