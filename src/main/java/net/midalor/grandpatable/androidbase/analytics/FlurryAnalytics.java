/*
 * Sends analytics to Flurry through the framework's Analytics interface. startSession opens a
 * session with the key given at construction and the starter's current context, endSession closes
 * it with that same context lookup, and logEvent forwards an event name with its parameter map;
 * each call also writes a debug log line.
 */
package net.midalor.grandpatable.androidbase.analytics;

import com.flurry.android.FlurryAgent;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.platform.Analytics;

import java.util.Map;

import net.midalor.grandpatable.androidbase.GrandpaTableBaseStarter;

public class FlurryAnalytics implements Analytics {

	private final String apiKey;

	public FlurryAnalytics(String key) {
		this.apiKey = key;
	}

	@Override
	public void startSession() {
		DebugLog.logIfEnabled( FlurryAnalytics.this ,
				"Start analitic session");
		// Location reporting is switched off before the session opens.
		FlurryAgent.setReportLocation( false );
		FlurryAgent.onStartSession( GrandpaTableBaseStarter.getCurrentContext(), apiKey );
	}

	@Override
	public void endSession() {
		DebugLog.logIfEnabled( FlurryAnalytics.this ,
				"Stop analitic session");
		FlurryAgent.onEndSession( GrandpaTableBaseStarter.getCurrentContext() );
	}

	@Override
	public void logEvent(String eventName ,Map params) {
		FlurryAgent.logEvent( eventName ,params );
		DebugLog.logIfEnabled( FlurryAnalytics.this,
				"Log event: " + eventName );
	}
}
