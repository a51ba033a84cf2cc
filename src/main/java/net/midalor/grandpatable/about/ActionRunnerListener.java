/*
 * Adapts a Task into a click handler: every click runs the wrapped task, whatever rectangle or
 * coordinates the click reports.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class ActionRunnerListener implements ClickHandler
{
	
	final MenuScreens screen;
	/**
	 * The same task instance runs on every click, so it must tolerate being run more than once.
	 */
	private final Task action;
	
	ActionRunnerListener( MenuScreens screen, Task action )
	{
		this.screen = screen;
		this.action = action;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{	
		this.action.run();
	}
}
