package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ScrollPanel;

/**
 * Shows the target scroll panel when this widget is shown, and hides it again on hide.
 */
class TransitionHandler implements Effect
{
	
	final MenuScreens screen;
	
	private final ScrollPanel transitionTarget;
	private final ClickableWidget tween;

	TransitionHandler( MenuScreens screen, ScrollPanel transitionTarget, ClickableWidget tween )
	{
		this.screen = screen;
		this.transitionTarget = transitionTarget;
		this.tween = tween;
	}
	
	@Override
	public void onShow( MenuScene panel, ClickableWidget widget, int x, int y )
	{				
		screen.stage.showPanel( this.transitionTarget );
		// The tween widget's alpha is set to 0 on show; nothing here restores it.
		this.tween.setAlpha( 0.0f );
	}

	@Override
	public void onHide( MenuScene panel, ClickableWidget widget, int x, int y )
	{		
		screen.stage.hidePanel();	
	}
}
