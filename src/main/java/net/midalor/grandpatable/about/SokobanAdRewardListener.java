/*
 * Click handler that queues a PlatformRequest with code 100 on the game registry's action queue,
 * then logs the same analytics event as SokobanAdClickedListener but with OpenSokobanOnMarket set
 * to True. It changes no screen.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.KiwanoUtils.requests.PlatformRequest;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.platform.Analytics;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import net.midalor.grandpatable.GameRegistry;

import java.util.HashMap;
import java.util.Map;

class SokobanAdRewardListener implements ClickHandler
{
	final MenuScreens screen;
	
	SokobanAdRewardListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{		
		GameRegistry registry = GameRegistry.getInstance();
		// The registry's queue executes the request; what code 100 triggers is decided by the
		// request's handler, not here.
		registry.getActionQueue().execute( new PlatformRequest( 100 ) );
		this.logEvent();
	}
	
	/**
	 * Protected, so a subclass can change the attributes or the event sent.
	 */
	protected void logEvent()
	{
		Analytics analytics = SessionHolder.getInstance().getAnalytics();
		Map<String, String> attributes = new HashMap<String, String>( 2, 1.0f );
		
		attributes.put( "OpenSokobanOnMarket", "True" );
		analytics.logEvent( "sokobanAdClicked", attributes );
	}
}
