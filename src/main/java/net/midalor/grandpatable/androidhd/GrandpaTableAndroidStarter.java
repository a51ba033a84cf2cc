package net.midalor.grandpatable.androidhd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.Action;
import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.ActionListener;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.androidbase.GrandpaTableBaseStarter;
import net.midalor.grandpatable.androidbase.store.StoreFactory;
import net.midalor.grandpatable.androidbase.settings.GrandpaValueProvider;
import net.midalor.grandpatable.androidhd.platform.PlatformActivityProvider;
import net.midalor.grandpatable.input.ActionQueueHolder;
import net.midalor.grandpatable.storage.SettingsStore;
import net.midalor.gameservices.google.GameServicesManager;

/**
 * Main Activity. It wires game services and platform services before the base onCreate, and
 * listens for action 100 to run StartupTask and for 101 to open the HD version's store page.
 */
public class GrandpaTableAndroidStarter extends GrandpaTableBaseStarter
		implements ActionListener {

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	private static Activity currentActivity;
	/**
	 * Three save slots, indices 0 to 2, handed to GameServicesManager.
	 */
	private static final int[] slotIndices = new int[] { 0 ,1 ,2 };
	private static final String HD_URL = "market://details?id=net.midalor.grandpatable.androidhd";
	PlatformServices services;

	GameServicesManager engine;

	/**
	 * Every new instance resets these shared static GrandpaGame flags to false.
	 */
	public GrandpaTableAndroidStarter() {
		GrandpaGame.fastMode = false;
		GrandpaGame.debugMode = false;
		GrandpaGame.skipIntro = false;
		GrandpaGame.paused = false;
		GrandpaGame.soundEnabled = false;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned first, so getCurrentActivity returns this Activity for everything later in
		// onCreate.
		GrandpaTableAndroidStarter.currentActivity = this;
		engine = new GameServicesManager( this ,new PlatformActivityProvider() ,
				new GrandpaValueProvider() ,slotIndices , SettingsStore.getInstance() );
        this.engine.setAchievementResolver(StoreFactory.create());
        services = new PlatformServices( engine );
		// The engine, achievement resolver and services are all ready before super.onCreate runs.
		// setupGameHelper is called only after it.
		initServices(services, "YOUR_ANALYTICS_API_KEY");
		super.onCreate(savedInstanceState);
		this.engine.setupGameHelper( this );
		listenForActions();
	}

	private void listenForActions() {
		// Action 100 is handled in onAction once it is triggered.
		ActionQueueHolder.getQueue().addListener( this, 100 );
		ActionQueueHolder.getQueue().addListener( this, 101 );
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The game helper is started and stopped in step with the Activity's onStart and onStop.
		this.engine.startGameHelper( this );
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.engine.stopGameHelper();
	}

	@Override
	protected void onActivityResult(int requestCode ,int resultCode ,
			Intent intent) {
		// The engine always sees the result first. The base class gets it only when the main
		// service reports it unhandled.
		this.engine.onActivityResult( requestCode ,resultCode ,intent );
		if ( !this.services.getMainService().handleActivityResult( requestCode ,resultCode
				,intent ) ) {
			super.onActivityResult( requestCode ,resultCode ,intent );
		}
	}

	@Override
	public void onAction(Action action) {
		// Other action ids are ignored, and so is every action once a later launch has replaced
		// this Activity or it is finishing: the queue outlives it. runOnUiThread moves StartupTask
		// onto the UI thread whatever thread delivered the action. 101 (Try HD) opens the HD
		// version's store page.
		if ( this != currentActivity || isFinishing() ) {
			return;
		}
		if ( action.getId() == 100 ) {
			runOnUiThread( new StartupTask( this ) );
		} else if ( action.getId() == 101 ) {
			SessionHolder.getInstance().getServices().openUrl( HD_URL );
		}
	}
}
