/*
 * Click handler that opens the session's offer wall through the session holder; it changes no
 * screen itself and does not use the click position.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

class ResetListener implements ClickHandler
{
	final MenuScreens screen;
	
	ResetListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{		
		SessionHolder holder = SessionHolder.getInstance();
		holder.getSession().openOfferWall();
	}
}
