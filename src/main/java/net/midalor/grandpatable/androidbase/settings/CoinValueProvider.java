/*
 * Merges two conflicting copies of coin-related save values for GrandpaValueProvider's
 * grandpa_avail_coins scope. Only two properties get a real rule; every other property merges to
 * null, 0 or false.
 */
package net.midalor.grandpatable.androidbase.settings;

import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.Merger;

import net.midalor.grandpatable.ads.AdManager;

class CoinValueProvider implements Merger {
	final GrandpaValueProvider owner;

	CoinValueProvider(GrandpaValueProvider grandpaValueProvider) {
		owner = grandpaValueProvider;
	}

	@Override
	public String mergeString(String scope, String property, String v1, String v2) {
		if ( property.equals( "CoinsCountAndModNmb" ) ) {
			// Keeps the string with more parsed coins, and ties keep v2: if both parse to 5 coins,
			// v2 is returned.
			if ( AdManager.parseCoins(v1) > AdManager.parseCoins( v2 ) ) {
				return v1;
			} else {
				return v2;
			}
		}
		return null;
	}

	@Override
	public long mergeLong(String scope, String property, long v1, long v2) {
		return 0;
	}

	@Override
	public int mergeInt(String scope, String property, int v1, int v2) {
		if ( property.equals( "CoinBuyedCount" ) ) {
			// Purchase counts are combined by GeometryUtils.combineCounts instead of picking one
			// side; other int properties merge to 0.
			return GeometryUtils.combineCounts(v1 ,v2);
		}
		return 0;
	}

	@Override
	public float mergeFloat(String scope, String property, float v1, float v2) {
		return 0;
	}

	@Override
	public boolean mergeBoolean(String scope, String property, boolean v1, boolean v2) {
		return false;
	}
}
