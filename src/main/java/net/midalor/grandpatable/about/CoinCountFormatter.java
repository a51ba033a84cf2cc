/*
 * Text transformer that replaces every %1 in the input with the session's point balance, read
 * fresh on each call; a balance of 40 turns "You have %1" into "You have 40".
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import net.midalor.grandpatable.shop.ui.TextTransformer;

class CoinCountFormatter implements TextTransformer
{
	final LocalizedTextEffect effect;
	
	CoinCountFormatter( LocalizedTextEffect effect )
	{
		this.effect = effect;
	}

	@Override
	public String transform( String input )
	{		
		int coins = SessionHolder.getInstance().getSession().getPointBalance();
		
		return input.replace( "%1", Integer.toString( coins ) );
	}
}
