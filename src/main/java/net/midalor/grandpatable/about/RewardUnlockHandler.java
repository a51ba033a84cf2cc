/*
 * Task that spends points for reward id 5 through the session and hands it a
 * TapjoyChapterUnlockCallback, but only when both the isLevelReached and isLevel5Reached checks
 * pass.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

class RewardUnlockHandler implements Task
{
	
	final MenuScreens screen;
	
	RewardUnlockHandler( MenuScreens screen )
	{
		this.screen = screen;		
	}
	
	@Override
	public void run()
	{
		// A failing check returns before any points are spent or any callback is created.
		if( !screen.isLevelReached() )
			return;
		
		if( !screen.isLevel5Reached() )
			return;
			
		SessionHolder holder = SessionHolder.getInstance();
		
		Task callback = new TapjoyChapterUnlockCallback( this );
		int rewardId = 5;
		
		holder.getSession().spendPoints( rewardId, callback );
	}
}
