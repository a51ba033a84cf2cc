/*
 * Supplies the resolver that turns achievement codes into achievement ids.
 */
package net.midalor.grandpatable.androidbase.store;

import net.midalor.gameservices.google.AchievementIdResolver;

public class StoreFactory {
	public static AchievementIdResolver create() {
		return new StoreProductIds();
	}
}
