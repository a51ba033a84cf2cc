/*
 * Resumes the platform playback service on click. The click position plays no part, and the
 * stage's screen is left unchanged.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class ResumeAudioAction implements ClickHandler {
	final MenuScreens screen;
	ResumeAudioAction(MenuScreens screen){
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getServices().getPlayback().resume();
	}
}
