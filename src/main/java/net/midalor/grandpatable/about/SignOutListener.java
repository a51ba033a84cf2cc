/*
 * Ends the game services session on a click; unlike SignInListener it implements no
 * SignInCallback, so nothing here changes the page shown.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Signs out of the platform's game services.
 */
class SignOutListener implements ClickHandler {
	final MenuScreens screen;
	SignOutListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getServices().getGameServices().signOut();
	}
}
