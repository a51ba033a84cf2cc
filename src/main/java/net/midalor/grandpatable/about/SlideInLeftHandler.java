package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.menu.Menu;
import com.telleria.Kiwano3dFramework.ui.menu.MenuItem;
import com.telleria.Kiwano3dFramework.ui.menu.MenuListener;
import net.midalor.grandpatable.GameRegistry;

/**
 * On show, brings a menu item in from the left and fades it in to full alpha.
 */
class SlideInLeftHandler implements MenuListener {
	final MenuScreens screen;
	aurelienribon.tweenengine.TweenManager prefs;

	SlideInLeftHandler(MenuScreens screen) {
		this.screen = screen;
		this.prefs = GameRegistry.getInstance().getTweens();
	}

	@Override
	public void onShow(Menu source, MenuItem target, int pointer, int button) {
		// Hidden items are first placed one and a half widths left of base at zero alpha.
		if (!target.isVisible()) {
			// Base 100, width 200 gives a start x of -200.
			target.setX(target.getBaseX() - target.getWidth() * 1.5f);
			target.setAlpha(0f);
			target.setVisible(true);
		}
		aurelienribon.tweenengine.Tween.to(target, 1, 1.5f).target(target.getBaseX()).start(prefs);
		aurelienribon.tweenengine.Tween.to(target, 16, 1f).target(1f).start(prefs);
	}

	@Override
	public void onHide(Menu source, MenuItem target, int pointer, int button) {
	}
}
