/*
 * Click handler that asks the session to show an interstitial ad and schedules DelayedReturnTask
 * to switch the stage to screen 4 after 1.25 seconds.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

class DelayedReturnListener implements ClickHandler
{
	final MenuScreens screen;
	
	DelayedReturnListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{		
		SessionHolder.getInstance().getSession().showInterstitial();
		
		// The screen change is not done here but left to the timer, which fires once whatever
		// happens to the interstitial.
		Timer.schedule( new DelayedReturnTask( this ), 1.25f );
	}
}
