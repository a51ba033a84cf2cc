/*
 * Effect that fades a widget in when shown: a hidden widget is first made visible at zero alpha,
 * then a tween on the shared tween manager raises it to 1. Hiding does nothing.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import net.midalor.grandpatable.GameRegistry;

class FadeInEffect implements Effect
{
	final MenuScreens screen;
	
	aurelienribon.tweenengine.TweenManager tweenManager;
	
	FadeInEffect( MenuScreens screen )
	{
		this.screen = screen;
		// Tweens started on this manager advance only as the manager is updated elsewhere.
		this.tweenManager = GameRegistry.getInstance().getTweens();
	}
	@Override
	public void onShow( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{		
		// A widget that is already visible keeps its current alpha, so the tween starts from that
		// value; each show starts another tween.
		if( !widget.isVisible() )
		{
			widget.setAlpha( 0.0f );
			widget.setVisible( true );
		}
		
		// tween type 16 over half a second, after a one second delay
		aurelienribon.tweenengine.Tween.to( widget, 16, 0.5f ).target( 1.0f ).delay( 1.0f ).start( this.tweenManager );
	}
	
	@Override
	public void onHide( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{	}
}
