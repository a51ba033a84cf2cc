/*
 * Condition that is active exactly when the menu screen's isLevel5Reached check returns true; it
 * adds no logic of its own.
 */
package net.midalor.grandpatable.about;

class IsUnlockedCondition implements ActiveCheck
{
	final MenuScreens screen;
	
	IsUnlockedCondition( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public boolean isActive()
	{
		return screen.isLevel5Reached();
	}
}
