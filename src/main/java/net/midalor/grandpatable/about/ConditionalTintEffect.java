/*
 * Effect that dims a widget to half-brightness grey on show unless the supplied condition is
 * active and the menu screen reports the level reached; when both hold it resets the colour to
 * full white. Hiding leaves the colour unchanged.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

class ConditionalTintEffect implements Effect
{
	final MenuScreens screen;	
	private final ActiveCheck condition;
	
	ConditionalTintEffect( MenuScreens screen, ActiveCheck condition )
	{
		this.screen = screen;
		this.condition = condition;
	}
	
	@Override
	public void onShow( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{							
		// Either check failing is enough to dim: an active condition with the level not reached
		// still gives 0.5 on each channel.
		if( !condition.isActive() || !screen.isLevelReached() )
		{
			widget.setRed( 0.5f );
			widget.setGreen( 0.5f );
			widget.setBlue( 0.5f );
		}
		else
		{
			widget.setRed( 1.0f );
			widget.setGreen( 1.0f );
			widget.setBlue( 1.0f );
		}
	}

	@Override
	public void onHide( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{
	}
}
