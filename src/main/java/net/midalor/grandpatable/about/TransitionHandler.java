/*
 * Effect that, when its widget is shown, makes the stage show the given scroll panel and sets the
 * pick zone's alpha to zero; when the widget is hidden, it asks the stage to hide the panel.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ScrollPanel;

class TransitionHandler implements Effect
{
	
	final MenuScreens screen;
	
	/**
	 * Panel handed to the stage on every show.
	 */
	private final ScrollPanel transitionTarget;
	private final ClickableWidget pickZone;

	TransitionHandler( MenuScreens screen, ScrollPanel transitionTarget, ClickableWidget pickZone )
	{
		this.screen = screen;
		this.transitionTarget = transitionTarget;
		this.pickZone = pickZone;
	}
	
	@Override
	public void onShow( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{				
		screen.stage.showPanel( this.transitionTarget );
		// The pick zone's alpha is set to 0 on show; nothing here restores it.
		this.pickZone.setAlpha( 0.0f );
	}

	@Override
	public void onHide( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{		
		screen.stage.hidePanel();	
	}
}
