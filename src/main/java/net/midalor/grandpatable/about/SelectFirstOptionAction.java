/*
 * Sends the stage to screen 1 on any click, whatever the rectangle or position.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class SelectFirstOptionAction implements ClickHandler {

	final MenuScreens screen;
	SelectFirstOptionAction(MenuScreens screen){
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		this.screen.stage.setScreen(1);
	}

}
