package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.menu.Menu;
import com.telleria.Kiwano3dFramework.ui.menu.MenuItem;
import com.telleria.Kiwano3dFramework.ui.menu.MenuListener;
import com.telleria.Kiwano3dFramework.ui.menu.panels.ScrollPanel;

/**
 * Shows the given scroll panel when its tab appears, and resets the panels when it hides.
 */
class TabBindingHandler implements MenuListener {
	
	final MenuScreens screen;
	private final ScrollPanel choice;
	TabBindingHandler(MenuScreens screen, ScrollPanel choice) {
		this.screen =screen;
		this.choice = choice;
	}

	@Override
	public void onShow(Menu source, MenuItem target, int pointer, int button) {
		this.screen.stage.showPanel(choice);
	}

	@Override
	public void onHide(Menu source, MenuItem target, int pointer, int button) {

		// A hide with pointer value 4 leaves the panels as they are; every other pointer value
		// resets them.
		if (pointer != 4) {
			this.screen.stage.resetPanels();
		}
	}

}
