/*
 * Shows a language option at full brightness when the current resource language equals its name,
 * and dims it otherwise. It then passes both show and hide on to the screen's shared blinkEffect.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import net.midalor.grandpatable.GameRegistry;

class SelectionHighlightHandler implements Effect {
	
	final MenuScreens screen;
	private final String name;
	private final ClickableWidget item;
	SelectionHighlightHandler(MenuScreens screen, String name, ClickableWidget item) {
		this.screen = screen;
		this.name = name;
		this.item = item;
	}

	@Override
	public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		// Tints the stored item, which need not be the widget named in the event. The active
		// language gets RGB 1, every other option 0.7.
		if (GameRegistry.getInstance().getResources().getLanguage().equals(name)){
			item.setRed(1f);
			item.setGreen(1f);
			item.setBlue(1f);
		} else {
			item.setRed(0.7f);
			item.setGreen(0.7f);
			item.setBlue(0.7f);
		}
		this.screen.blinkEffect.onShow(scene, widget, state, previousState);
	}

	@Override
	public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		this.screen.blinkEffect.onHide(scene, widget, state, previousState);
	}

}
