package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ScrollPanel;

/**
 * Shows the given scroll panel when its tab appears, and resets the panels when it hides.
 */
class TabBindingHandler implements Effect {
	
	final MenuScreens screen;
	private final ScrollPanel choice;
	TabBindingHandler(MenuScreens screen, ScrollPanel choice) {
		this.screen =screen;
		this.choice = choice;
	}

	@Override
	public void onShow(MenuScene source, ClickableWidget target, int pointer, int button) {
		this.screen.stage.showPanel(choice);
	}

	@Override
	public void onHide(MenuScene source, ClickableWidget target, int pointer, int button) {

		// A hide with pointer value 4 leaves the panels as they are; every other pointer value
		// resets them.
		if (pointer != 4) {
			this.screen.stage.resetPanels();
		}
	}

}
