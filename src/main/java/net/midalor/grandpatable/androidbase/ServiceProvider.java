package net.midalor.grandpatable.androidbase;

import com.telleria.Kiwano3dFramework.platform.Platform;
import com.telleria.Kiwano3dFramework.platform.StoreService;

import net.midalor.grandpatable.androidbase.lifecycle.LifecycleListener;

/**
 * What an Android build hands its starter: the listener of the Activity lifecycle, the platform
 * and the store.
 */
public interface ServiceProvider {
	LifecycleListener getLifecycleListener();

	Platform createPlatform();

	StoreService getStore();
}
