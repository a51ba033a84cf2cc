/*
 * Callbacks for app-wide lifecycle changes, each paired with a per-Activity variant that receives
 * the Activity; onAppRefresh has no Activity counterpart.
 */
package net.midalor.grandpatable.androidbase.lifecycle;

import android.app.Activity;

public interface LifecycleListener {
	void onAppStart();
	void onActivityCreate(Activity activity);

	void onAppPause();
	void onActivityPause(Activity activity);

	void onAppResume();
	void onActivityResume(Activity activity);

	void onAppDestroy();
	void onActivityDestroy(Activity activity);

	void onAppStop();
	void onActivityStop(Activity activity);

	void onAppRefresh();
}
