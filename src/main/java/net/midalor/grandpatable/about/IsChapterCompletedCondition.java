/*
 * Condition that is active exactly when the menu screen's isLevelReached check returns true; it
 * adds no logic of its own.
 */
package net.midalor.grandpatable.about;

class IsChapterCompletedCondition implements ActiveCheck
{
	final MenuScreens screen;
	
	IsChapterCompletedCondition( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public boolean isActive()
	{
		return screen.isLevelReached();
	}
}
