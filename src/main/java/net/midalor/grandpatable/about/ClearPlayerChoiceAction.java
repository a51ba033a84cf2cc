/*
 * On click, switches the resource language to the stored key and saves that key only when the
 * switch reports success. It then moves the stage to screen 1 either way.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import net.midalor.grandpatable.GameRegistry;

class ClearPlayerChoiceAction implements ClickHandler {

	final MenuScreens screen;
	private final String key;
	ClearPlayerChoiceAction(MenuScreens screen, String key){
		this.screen = screen;
		this.key = key;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		GameRegistry registry = GameRegistry.getInstance();

		if (registry.getResources().setLanguage(this.key)){
			registry.getGameData().saveLanguage(this.key);
		}
		
		screen.stage.setScreen(1);
	}

}
