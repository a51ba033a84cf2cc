/*
 * Completion task handed to the session by PurchaseHandler: it marks the game ad-free through
 * AdManager, switches the stage to screen 4 and logs an analytics event.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import net.midalor.grandpatable.ads.AdManager;

class AdFreePurchaseCallback implements Task
{
	final PurchaseHandler handler;
	
	AdFreePurchaseCallback( PurchaseHandler handler )
	{
		this.handler = handler;
	}
	
	@Override
	public void run()
	{		
		AdManager.setAdFree();
		
		handler.screen.stage.setScreen( 4 );		
		handler.screen.trackEvent( "tapjoyAdFree" );
	}
}
