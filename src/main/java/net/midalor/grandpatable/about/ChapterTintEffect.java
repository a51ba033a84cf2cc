/*
 * Effect that tints a widget each time it is shown: half-brightness grey while the menu screen
 * reports the level not reached, full white otherwise. Hiding does nothing, so the tint stays
 * until the next show.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

class ChapterTintEffect implements Effect
{
	final MenuScreens screen;
	
	ChapterTintEffect( MenuScreens screen )
	{
		this.screen = screen;
	}
	
	@Override
	public void onShow( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{							
		// The tint is recomputed on each show, so a change in progress appears the next time the
		// widget is shown.
		if( !screen.isLevelReached() )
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
