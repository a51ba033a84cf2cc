/*
 * Maps a click anywhere on the widget to the store's ad-free purchase, reaching the shop through
 * the SessionHolder singleton on each click.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Hands the ad-free purchase to the store service.
 */
class BuyUnlockListener implements ClickHandler {
	final MenuScreens screen;
	BuyUnlockListener(MenuScreens screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getShop().buyAdFree();
	}
}
