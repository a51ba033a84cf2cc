/*
 * Completion task for the point spend started by RewardUnlockHandler. It unlocks the registry's
 * current chapter index through AdManager, switches the stage to screen 4, then logs an analytics
 * event carrying that index as chapterId.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.platform.Analytics;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.ads.AdManager;

import java.util.HashMap;
import java.util.Map;

class TapjoyChapterUnlockCallback implements Task
{
	
	final RewardUnlockHandler handler;
	
	TapjoyChapterUnlockCallback( RewardUnlockHandler handler )
	{
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		int chapter = GameRegistry.getInstance().getIndex();
		AdManager.unlockChapter( chapter );
		
		handler.screen.stage.setScreen( 4 );
		
		this.sendChapterUnlockEvent();
	}
	
	private void sendChapterUnlockEvent()
	{
		GameRegistry registry = GameRegistry.getInstance();
		Analytics analytics = SessionHolder.getInstance().getAnalytics();
		// Capacity 1 with load factor 1.0 holds the single chapterId entry.
		Map<String, String> attributes = new HashMap<String, String>( 1, 1.0f );		
		attributes.put( "chapterId", Integer.toString( registry.getIndex() ) );
		
		analytics.logEvent( "tapjoyChapterUnlock", attributes );
	}
	
}
