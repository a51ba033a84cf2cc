package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Starts the sign-in to the platform's game services.
 */
class SignInListener implements ClickHandler {
	final MenuScreens screen;
	SignInListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getServices().getGameServices().signIn();
	}
}
