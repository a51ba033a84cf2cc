/*
 * Timer task set by PlayIntroSequenceAction. It goes to screen 11 if playback reports started, and
 * otherwise falls back to screen 1.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer.Task;
import com.telleria.Kiwano3dFramework.platform.playback.Playback;

class IntroTimerTask extends Task {

	final PlayIntroSequenceAction parent;
	private final Playback playback;

	IntroTimerTask(PlayIntroSequenceAction parent, Playback playback) {
		this.parent = parent;
		this.playback =playback;
	}

	@Override
	public void run() {
		if (playback.isStarted()){
			parent.screen.stage.setScreen(11);
		}else{
			parent.screen.stage.setScreen(1);
		}
	}
}
