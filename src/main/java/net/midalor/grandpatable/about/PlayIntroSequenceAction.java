/*
 * On click, starts platform playback and registers an IntroCompletionListener, so every later
 * playback event refreshes app state. It also schedules an IntroTimerTask half a second later,
 * which picks screen 11 or screen 1 by whether playback started.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.playback.Playback;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class PlayIntroSequenceAction implements ClickHandler {

	final MenuScreens screen;
	PlayIntroSequenceAction(MenuScreens screen){
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		Playback playback = SessionHolder.getInstance().getServices().getPlayback();
		playback.start();
		playback.setListener(new IntroCompletionListener(this));
		Timer.schedule(new IntroTimerTask(this, playback), 0.5F);
	}

}
