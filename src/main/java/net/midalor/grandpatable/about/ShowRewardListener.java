/*
 * Click handler that asks the session to show a reward offer and schedules ShowRewardTask for 1.25
 * seconds later; that task switches to screen 4 only if AdManager then reports an offer available.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

class ShowRewardListener implements ClickHandler
{
	final MenuScreens screen;
	
	ShowRewardListener( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{		
		SessionHolder holder = SessionHolder.getInstance();
		
		holder.getSession().showRewardOffer();
		
		Timer.schedule( new ShowRewardTask( this ), 1.25f );
	}
}
