/*
 * Dispatches save-merge requests on exact scope names: coin strings and ints go to a
 * CoinValueProvider, solved-level ints to a DefaultValueProvider, memento progress to
 * GeometryUtils.combineProgress, and three flag scopes are OR-ed. Longs take the larger value in
 * every scope, and floats always merge to 0.
 */
package net.midalor.grandpatable.androidbase.settings;

import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.Merger;

/**
 * Class encapsulates methods of aggregating values of the game settings,
 * chosen by the scope of a value.
 */
public class GrandpaValueProvider implements Merger {

	/**
	 * Despite the names, defaults holds a DefaultValueProvider (built by createCoinsProvider) and
	 * coinsProvider holds a CoinValueProvider (built by createDefaultProvider).
	 */
	Merger defaults = createCoinsProvider();
	Merger coinsProvider = createDefaultProvider();

	@Override
	public String mergeString(String scope, String property, String v1, String v2) {
		if ( scope.equals( "grandpa_avail_coins" ) ) {
			return coinsProvider.mergeString( scope, property, v1, v2 );
		}
		return null;
	}

	@Override
	public long mergeLong(String scope, String property, long v1, long v2) {
		// For 4 and 9 the result is 9.
		return v1 <= v2 ? v2 : v1;
	}

	@Override
	public int mergeInt(String scope, String property, int v1, int v2) {
		// scope must be non-null because equals is called on it; unmatched scopes fall through to
		// 0.
		if ( scope.equals( "grandpa_solved_lvls" ) ) {
			return defaults.mergeInt( scope ,property ,v1 ,v2 );
		} else if ( scope.equals( "user_memento_progress" ) ) {
			return GeometryUtils.combineProgress(v1 ,v2);
		} else if ( scope.equals( "grandpa_avail_coins" ) ) {
			return coinsProvider.mergeInt( scope ,property ,v1 ,v2 );
		}
		return 0;
	}

	@Override
	public float mergeFloat(String scope, String property, float v1, float v2) {
		return 0;
	}

	@Override
	public boolean mergeBoolean(String scope, String property, boolean v1, boolean v2) {
		// A flag set to true in either copy stays true after the merge.
		if ( scope.equals( "memento_unlock_info" ) ) {
			return v1 || v2;
		} else if ( scope.equals( "grandpa_in_app_items" ) ) {
			return v1 || v2;
		} else if ( scope.equals( "grandpa_avail_coins" ) ) {
			return v1 || v2;
		}
		return false;
	}

	private Merger createDefaultProvider() {
		return new CoinValueProvider( this );
	}

	private Merger createCoinsProvider() {
		return new DefaultValueProvider( this );
	}
}
