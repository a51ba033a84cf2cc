package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;

/**
 * Sends show events to one of two listeners depending on the button value; every hide goes to a
 * third.
 */
class ChoiceRouterHandler implements Effect {

	final MenuScreens screen;
	private final int index;
	private final Effect onMatch;
	private final Effect onMiss;
	private final Effect tail;
	
	/**
	 * All three listeners must be non-null; a null one fails when its branch is reached.
	 */
	ChoiceRouterHandler(MenuScreens screen, int index, Effect onMatch, Effect onMiss, Effect tail)
	{
		this.screen =screen;
		this.index = index;
		this.onMatch = onMatch;
		this.onMiss = onMiss;
		this.tail = tail;
	}
	@Override
	public void onShow(MenuScene source, ClickableWidget target, int pointer, int button) {
		// Compares the button argument, not the pointer, with the stored index.
		if (this.index == button)
		{
			this.onMatch.onShow(source, target, pointer, button);
		}else
		{
			this.onMiss.onShow(source, target, pointer, button);
		}
	}
	@Override
	public void onHide(MenuScene source, ClickableWidget target, int pointer, int button) {
		// Hides reach tail whatever the button value, even when onMatch or onMiss handled the
		// show.
		this.tail.onHide(source, target, pointer, button);
	}
}
