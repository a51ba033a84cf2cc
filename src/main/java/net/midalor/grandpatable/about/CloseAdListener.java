/*
 * Click handler that closes the ad held by the session holder, then switches the stage to screen
 * 4.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

class CloseAdListener implements ClickHandler
{
	final MenuScreens screen;
	
	CloseAdListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{		
		// The holder is a shared instance, so this closes whatever ad the session currently holds.
		SessionHolder holder = SessionHolder.getInstance();
		holder.getAds().close();
		
		this.screen.stage.setScreen( 4 );
	}
}
