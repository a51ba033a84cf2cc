package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Shows the main menu through the stage. The click position is ignored.
 */
class ResumeListener implements ClickHandler
{
	final MenuScreens screen;
	
	ResumeListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{
		this.screen.stage.showMainMenu();
		
	}
}
