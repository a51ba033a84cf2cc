/*
 * Sends the stage back to whatever screen getLastScreen() reports, ignoring the click rectangle
 * and position.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class ToggleSettingAction implements ClickHandler {

	final MenuScreens screen;
	ToggleSettingAction(MenuScreens screen){
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		// Relies on getLastScreen() returning an id setScreen accepts.
		this.screen.stage.setScreen(this.screen.stage.getLastScreen());
	}

}
