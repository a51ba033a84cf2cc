/*
 * Sends the stage to screen 1 on any click, whatever the rectangle or position.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class SelectDefaultOptionAction implements ClickHandler {

	final MenuScreens screen;
	SelectDefaultOptionAction(MenuScreens screen){
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {

		screen.stage.setScreen(1);
	}

}
