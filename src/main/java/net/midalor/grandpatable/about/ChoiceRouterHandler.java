package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.menu.Menu;
import com.telleria.Kiwano3dFramework.ui.menu.MenuItem;
import com.telleria.Kiwano3dFramework.ui.menu.MenuListener;

/**
 * Sends show events to one of two listeners depending on the button value; every hide goes to a
 * third.
 */
class ChoiceRouterHandler implements MenuListener {

	final MenuScreens screen;
	private final int index;
	private final MenuListener onMatch;
	private final MenuListener onMiss;
	private final MenuListener tail;
	
	/**
	 * All three listeners must be non-null; a null one fails when its branch is reached.
	 */
	ChoiceRouterHandler(MenuScreens screen, int index, MenuListener onMatch, MenuListener onMiss, MenuListener tail)
	{
		this.screen =screen;
		this.index = index;
		this.onMatch = onMatch;
		this.onMiss = onMiss;
		this.tail = tail;
	}
	@Override
	public void onShow(Menu source, MenuItem target, int pointer, int button) {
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
	public void onHide(Menu source, MenuItem target, int pointer, int button) {
		// Hides reach tail whatever the button value, even when onMatch or onMiss handled the
		// show.
		this.tail.onHide(source, target, pointer, button);
	}
}
