package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Hands the purchase that unlocks the chapters to the store service.
 */
class ItemChapterUnlockListener implements ClickHandler {
	final MenuScreens screen;
	ItemChapterUnlockListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getShop().unlockChapters();
	}
}
