/*
 * Opens a fixed web page through the platform services on click. The click rectangle and
 * coordinates play no part.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class OpenLibgdxLink implements ClickHandler {
	final MenuScreens screen;
	OpenLibgdxLink(MenuScreens screen){
		this.screen = screen;
	}
	@Override
	public void onClick(Rectangle2 e, float x, float y) {
		SessionHolder.getInstance().getServices().openUrl("http://libgdx.com");
	}

}
