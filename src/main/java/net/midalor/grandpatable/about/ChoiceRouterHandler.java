package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;

/**
 * Sends show events to one of two listeners depending on the state left; every hide goes to a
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
	public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		// Compares the state left, not the state entered, with the stored index.
		if (this.index == previousState)
		{
			this.onMatch.onShow(scene, widget, state, previousState);
		}else
		{
			this.onMiss.onShow(scene, widget, state, previousState);
		}
	}
	@Override
	public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		// Hides reach tail whatever the state left, even when onMatch or onMiss handled the
		// show.
		this.tail.onHide(scene, widget, state, previousState);
	}
}
