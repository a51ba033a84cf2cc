/*
 * Click handler that switches the stage of its menu screen to screen 4, whatever position the
 * click reports.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class GoToLevelListener implements ClickHandler
{
	final MenuScreens screen;
	
	GoToLevelListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{
		screen.stage.setScreen( 4 );
	}
}
