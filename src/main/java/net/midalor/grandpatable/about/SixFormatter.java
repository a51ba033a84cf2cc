/*
 * Text transformer that replaces every %1 in the input with the constant 6, so "%1 coins" becomes
 * "6 coins".
 */
package net.midalor.grandpatable.about;

import net.midalor.grandpatable.shop.ui.TextTransformer;

class SixFormatter implements TextTransformer
{
	final MenuScreens screen;
	
	SixFormatter( MenuScreens screen )
	{
		this.screen = screen;
	}

	@Override
	public String transform( String input )
	{		
		return input.replace( "%1", Integer.toString( 6 ) );
	}
}
