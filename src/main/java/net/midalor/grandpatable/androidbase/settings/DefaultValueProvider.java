/*
 * Fallback merger whose only real rule is for ints, where the larger value wins. Strings merge to
 * null, and longs, floats and booleans to 0 or false, whatever the scope.
 */
package net.midalor.grandpatable.androidbase.settings;

import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.Merger;

class DefaultValueProvider implements Merger {
	final GrandpaValueProvider owner;

	DefaultValueProvider(GrandpaValueProvider grandpaValueProvider) {
		owner = grandpaValueProvider;
	}

	@Override
	public String mergeString(String scope, String property, String v1, String v2) {
		return null;
	}

	@Override
	public long mergeLong(String scope, String property, long v1, long v2) {
		return 0;
	}

	@Override
	public int mergeInt(String scope, String property, int v1, int v2) {
		// For 3 and 7 the result is 7; on a tie v2 is returned, which equals v1.
		return v1 > v2 ? v1 : v2;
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
