/*
 * On click, clears the platform playback service, then sets the stage to screen 1. The click
 * rectangle and coordinates play no part.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.playback.Playback;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class ClearProgressAction implements ClickHandler {
	final MenuScreens screen;
	ClearProgressAction(MenuScreens screen){
		this.screen= screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		Playback playback = SessionHolder.getInstance()
				.getServices().getPlayback();
		playback.clear();
		this.screen.stage.setScreen(1);
	}

}
