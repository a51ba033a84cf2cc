package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.online.SignInCallback;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Starts the sign-in to the platform's game services; once signed in, the sign-in page (10) gives
 * way to the signed-in one (11).
 */
class SignInListener implements ClickHandler, SignInCallback {
	final MenuScreens screen;
	SignInListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getServices().getGameServices().signIn();
	}
	@Override
	public void onSignedIn() {
		if (screen.stage.getState() == 10) {
			screen.stage.setScreen(11);
		}
	}
}
