/*
 * When its widget is shown, schedules a DelayedCreditsTask six seconds later, carrying the state
 * just entered. On hide it updates the shared toast manager and logs. Hiding does not cancel the
 * pending task, so the task must check the state itself before it shows anything.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import net.midalor.grandpatable.GameRegistry;

class AboutPanelHandler implements Effect {
	
	final MenuScreens screen;
	AboutPanelHandler(MenuScreens screen) {
		this.screen = screen;
	}

	@Override
	public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		Timer.schedule(new DelayedCreditsTask(this, state), 6F);
	}

	@Override
	public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		GameRegistry.getInstance().getToastManager().update();
		DebugLog.logIfEnabled(this, "Hide all");
	}

}
