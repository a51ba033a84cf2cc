/*
 * On each click, gets the platform services from the SessionHolder singleton and asks them to open
 * a fixed address; the clicked widget and point play no part.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Opens the music author's page through the platform openUrl service.
 */
class MusicCreditsListener implements ClickHandler {
	final MenuScreens screen;
	MusicCreditsListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getServices().openUrl("http://music.example");
	}
}
