package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Moves the panel on screen one page on: the chapters on 4, the levels on a chapter's page.
 */
class NextPageListener implements ClickHandler {
	final MenuScreens screen;
	NextPageListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		screen.stage.increaseTransitionCount();
	}
}
