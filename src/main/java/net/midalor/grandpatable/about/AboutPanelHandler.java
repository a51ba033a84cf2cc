package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.ui.menu.Menu;
import com.telleria.Kiwano3dFramework.ui.menu.MenuItem;
import com.telleria.Kiwano3dFramework.ui.menu.MenuListener;
import net.midalor.grandpatable.GameRegistry;

/**
 * Shows the credits toast 6 seconds after the panel appears, and clears every toast on hide.
 */
class AboutPanelHandler implements MenuListener {
	
	final MenuScreens screen;
	AboutPanelHandler(MenuScreens screen) {
		this.screen = screen;
	}

	@Override
	public void onShow(Menu source, MenuItem target, int pointer, int button) {
		// The scheduled task is not cancelled on hide; it checks the current panel before showing
		// anything.
		Timer.schedule(new DelayedCreditsTask(this, pointer), 6F);
	}

	@Override
	public void onHide(Menu source, MenuItem target, int pointer, int button) {
		GameRegistry.getInstance().getToastManager().update();
		DebugLog.logIfEnabled(this, "Hide all");
	}

}
