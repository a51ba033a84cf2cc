/*
 * Condition that is active exactly when the menu screen's isLevel6Reached check returns true.
 */
package net.midalor.grandpatable.about;

class IsAdFreeCondition implements ActiveCheck
{
	final MenuScreens screen;
	
	IsAdFreeCondition( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public boolean isActive()
	{
		return screen.isLevel6Reached();
	}
}
