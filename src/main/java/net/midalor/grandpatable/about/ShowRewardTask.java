/*
 * One-shot timer task that checks AdManager for an available offer when it fires; with none
 * available it does nothing, otherwise it switches the stage to screen 4.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer;
import net.midalor.grandpatable.ads.AdManager;

class ShowRewardTask extends Timer.Task
{
	final ShowRewardListener listener;
	
	ShowRewardTask( ShowRewardListener listener )
	{
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		boolean sponsorpayAdAvailable = AdManager.isOfferAvailable();
		if( !sponsorpayAdAvailable )
			return;
		
		listener.screen.stage.setScreen( 4 );
	}
}
