/*
 * Effect that, on each show, picks a localized string by key or by fallback key according to a
 * condition, replaces %1 with the point balance through CoinCountFormatter and writes the result
 * into a label. It then forwards show, and later hide, to the menu screen's idleEffect. The text
 * is rebuilt on every show, so a changed balance or condition appears the next time the widget is
 * shown.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import com.telleria.Kiwano3dFramework.localization.Strings;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.shop.ui.TextTransformer;

class LocalizedTextEffect implements Effect
{
	
	final MenuScreens screen;
	
	private final ActiveCheck condition;
	private final String key;
	private final String fallbackKey;
	private final TextLabel label;
	
	/**
	 * Not final and package-visible, so code in this package can replace the default coin
	 * formatter to change the substitution.
	 */
	TextTransformer formatter;

	LocalizedTextEffect( MenuScreens screen, ActiveCheck condition,
			String key, String fallbackKey, TextLabel label )
	{
		this.screen = screen;
		this.condition = condition;
		this.key = key;
		this.fallbackKey = fallbackKey;
		this.label = label;

		this.formatter = new CoinCountFormatter( this );
	}

	@Override
	public void onShow( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{
		GameRegistry registry = GameRegistry.getInstance();
		Strings res = registry.getResources();
		
		String text = null;
		// An active condition selects key and an inactive one selects fallbackKey; the chosen
		// string goes to the formatter unchanged.
		if( this.condition.isActive() )
			text = res.get( this.key );
		else
			text = res.get( this.fallbackKey );

		this.label.setText( this.formatter.transform( text ) );

		// The idle effect runs after the label text has been updated.
		this.screen.idleEffect.onShow( scene, widget, state, previousState );
	}

	@Override
	public void onHide( MenuScene scene, ClickableWidget widget, int state, int previousState )
	{
		this.screen.idleEffect.onHide( scene, widget, state, previousState );
	}
}
