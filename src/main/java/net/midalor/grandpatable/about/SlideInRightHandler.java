package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import net.midalor.grandpatable.GameRegistry;

/**
 * On show, brings a menu item in from the right and fades it in to full alpha.
 */
class SlideInRightHandler implements Effect {
	
	final MenuScreens screen;
	aurelienribon.tweenengine.TweenManager prefs;
	
	SlideInRightHandler(MenuScreens screen) {
		this.screen = screen;
		this.prefs = GameRegistry.getInstance().getTweens();
	}

	@Override
	public void onShow(MenuScene source, ClickableWidget target, int pointer, int button) {
			// Hidden items are first placed half a width right of base at zero alpha; visible ones
			// start from where they are.
			if (!target.isVisible()) {
				// Base 100, width 200 gives a start x of 200.
				target.setX(target.getBaseX() + target.getWidth() * 0.5f);
				target.setAlpha(0f);
				target.setVisible(true);
			}

			aurelienribon.tweenengine.Tween.to(target, 1, 1.5f).target(target.getBaseX()).start(prefs);
			aurelienribon.tweenengine.Tween.to(target, 16, 1f).target(1f).start(prefs);
	}

	@Override
	public void onHide(MenuScene source, ClickableWidget target, int pointer, int button) {
	}
}
