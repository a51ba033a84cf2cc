/*
 * Task that spends points for purchase id 6 through the session and hands it an
 * AdFreePurchaseCallback to run, but only when both the isLevelReached and isLevel6Reached checks
 * pass.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

class PurchaseHandler implements Task
{
	
	final MenuScreens screen;
	
	PurchaseHandler( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void run()
	{
		// A failing check returns silently, so no points are spent and no callback is created.
		if( !screen.isLevelReached() )
			return;
		
		if( !screen.isLevel6Reached() )
			return;		
		
		SessionHolder holder = SessionHolder.getInstance();
		
		Task callback = new AdFreePurchaseCallback( this );
		int purchaseId = 6;
		
		holder.getSession().spendPoints( purchaseId, callback );
	}
}
