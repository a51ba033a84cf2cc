package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

/**
 * Chooses the next screen from the one shown: 14 leads to 12, and both 13 and 15 lead to 4.
 */
class NextStepListener implements ClickHandler
{
	final MenuScreens screen;
	
	NextStepListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{		
		// Any other screen leaves the click with no effect.
		int lastScreen = this.screen.stage.getState();
		
		if( lastScreen == 14 )
		{
			this.screen.stage.setScreen( 12 );
		}
		else if( lastScreen == 13 )
		{
			this.screen.stage.setScreen( 4 );
		}
		else if( lastScreen == 15 )
		{
			this.screen.stage.setScreen( 4 );
		}
	}
}
