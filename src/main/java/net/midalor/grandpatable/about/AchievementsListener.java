/*
 * Turns a click into a request to the game services, looked up through the SessionHolder singleton
 * at click time rather than kept in a field.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Opens the game services' achievements screen.
 */
class AchievementsListener implements ClickHandler {
	final MenuScreens screen;
	AchievementsListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		// The clicked widget and coordinates are not read.
		SessionHolder.getInstance().getServices().getGameServices().showAchievements();
	}
}
