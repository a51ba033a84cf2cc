/*
 * Application subclass that adds nothing beyond the platform's own onCreate.
 */
package net.midalor.grandpatable.androidhd;

import android.app.Application;

public class GrandpasTableApp extends Application {

	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
