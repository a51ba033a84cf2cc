/*
 * Click handler that switches the stage of its menu screen to screen 16, whatever position the
 * click reports.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class OpenCreditsListener implements ClickHandler
{
	final MenuScreens screen;
	
	OpenCreditsListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{
		this.screen.stage.setScreen( 16 );
	}
}
