/*
 * Timer task scheduled once loading is done; when it runs, it moves the game into gameplay through
 * openGameplay.
 */
package net.midalor.grandpatable.splash;

import com.badlogic.gdx.utils.Timer.Task;

class SplashTimerTask extends Task {
    final SplashScreen owner;

    SplashTimerTask(SplashScreen owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.openGameplay();	
    }
}
