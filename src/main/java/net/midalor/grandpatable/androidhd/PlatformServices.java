/*
 * Hands the base starter its services. One MainService serves as the lifecycle listener and as the
 * listener inside every platform built here. One AndroidStoreService backs getStore. Each
 * createPlatform call builds a new AndroidPlatform around that shared MainService and the game
 * services manager given at construction.
 */
package net.midalor.grandpatable.androidhd;

import com.telleria.Kiwano3dFramework.platform.Platform;
import com.telleria.Kiwano3dFramework.platform.StoreService;

import net.midalor.grandpatable.androidbase.ServiceProvider;
import net.midalor.grandpatable.androidbase.lifecycle.LifecycleListener;
import net.midalor.grandpatable.androidhd.platform.AndroidPlatform;
import net.midalor.grandpatable.androidhd.platform.AndroidStoreService;
import net.midalor.gameservices.google.GameServicesManager;

public class PlatformServices implements ServiceProvider {

    GameServicesManager engine;
	MainService mainService;
	AndroidStoreService storeService;

	PlatformServices(GameServicesManager engine) {
        this.engine = engine;
    }

	public MainService getMainService() {
		// Created on the first request and then reused, so getLifecycleListener and every platform
		// from createPlatform receive the same instance.
		if (mainService == null) {
			mainService = new MainService();
		}
		return mainService;
	}

	public AndroidStoreService getStoreService() {
		if (storeService == null) {
			storeService = new AndroidStoreService();
		}
		return storeService;
	}

	@Override
	public LifecycleListener getLifecycleListener() {
		return getMainService();
	}

	@Override
	public Platform createPlatform() {
		return new AndroidPlatform(getMainService(), engine);
	}

	@Override
	public StoreService getStore() {
		return getStoreService();
	}
}
