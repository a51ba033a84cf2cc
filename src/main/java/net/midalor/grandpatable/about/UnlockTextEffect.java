/*
 * Effect that builds the chapter-unlock message each time it is shown. It takes the localized
 * unlock_chapter_main text, replaces %1 with the store threshold for the registry's current
 * chapter minus the player's coin count, then adds a newline and the unlock_chapter_addon text
 * before writing the result into the label. Hiding does nothing.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import com.telleria.Kiwano3dFramework.localization.Strings;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.model.progress.ChapterProgress;

class UnlockTextEffect implements Effect
{
	
	final MenuScreens screen;
	private final TextLabel label;
	
	UnlockTextEffect( MenuScreens screen, TextLabel label )
	{
		this.screen = screen;
		this.label = label;
	}

	@Override
	public void onShow( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{
		GameRegistry registry = GameRegistry.getInstance();
		Strings res = registry.getResources();
	
		String storeKeyContent = res.get("unlock_chapter_main");
		
		final int chapter = registry.getIndex();
		int levelsRequired = GameRegistry.getInstance().getStore().getThreshold( chapter );
		
		ChapterProgress cprog = ChapterProgress.getInstance(); 
		int numAvailableLevels = cprog.getCoins();
		
		// A threshold of 30 with 12 coins puts 18 in place of %1; if the coins exceed the
		// threshold, the number shown is negative.
		int neededLevels = levelsRequired - numAvailableLevels;				
		String overlay = storeKeyContent.replace("%1", Integer.toString( neededLevels ) );
		
		String addonKeyContent = res.get("unlock_chapter_addon");
		// The addon text always goes on its own line after the main text.
		overlay += "\n" + addonKeyContent;
		
		this.label.setText( overlay );
	}

	@Override
	public void onHide( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{
	}
}
