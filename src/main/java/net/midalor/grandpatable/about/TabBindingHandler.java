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
	private final ScrollPanel panel;
	TabBindingHandler(MenuScreens screen, ScrollPanel panel) {
		this.screen =screen;
		this.panel = panel;
	}

	@Override
	public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		this.screen.stage.showPanel(panel);
	}

	@Override
	public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {

		// A hide into state 4 leaves the panels as they are; a hide into any other state
		// resets them.
		if (state != 4) {
			this.screen.stage.resetPanels();
		}
	}

}
