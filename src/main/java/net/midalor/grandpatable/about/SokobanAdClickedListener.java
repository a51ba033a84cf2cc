/*
 * Click handler that switches the stage to screen 1 and then logs a sokobanAdClicked analytics
 * event with OpenSokobanOnMarket set to False.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.platform.Analytics;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import java.util.HashMap;
import java.util.Map;

class SokobanAdClickedListener implements ClickHandler
{
	final MenuScreens screen;
	
	SokobanAdClickedListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{		
		// The screen switch comes first, so it has already happened even if logging throws.
		screen.stage.setScreen( 1 );
		this.logEvent();		
	}
	
	protected void logEvent()
	{
		Analytics analytics = SessionHolder.getInstance().getAnalytics();
		// Capacity 2 with load factor 1.0 holds the one attribute entry without resizing.
		Map<String, String> attributes = new HashMap<String, String>( 2, 1.0f );
		
		attributes.put( "OpenSokobanOnMarket", "False" );
		analytics.logEvent( "sokobanAdClicked", attributes );
	}
}
