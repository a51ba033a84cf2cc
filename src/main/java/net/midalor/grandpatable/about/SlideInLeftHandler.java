/*
 * On show, a hidden widget is made transparent, placed left of its base x and made visible. Two
 * tweens then start on the shared tween manager: one toward base x over 1.5 s, one toward 1 over 1
 * s. Hide does nothing, so the widget stays visible.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import net.midalor.grandpatable.GameRegistry;

class SlideInLeftHandler implements Effect {
	final MenuScreens screen;
	aurelienribon.tweenengine.TweenManager tweenManager;

	SlideInLeftHandler(MenuScreens screen) {
		this.screen = screen;
		this.tweenManager = GameRegistry.getInstance().getTweens();
	}

	@Override
	public void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState) {
		if (!widget.isVisible()) {
			// Only a hidden widget is moved: width 100 and base x 200 give a start x of 50. A
			// visible widget starts its tweens from wherever it already is.
			widget.setX(widget.getBaseX() - widget.getWidth() * 1.5f);
			widget.setAlpha(0f);
			widget.setVisible(true);
		}
		aurelienribon.tweenengine.Tween.to(widget, 1, 1.5f).target(widget.getBaseX()).start(tweenManager);
		aurelienribon.tweenengine.Tween.to(widget, 16, 1f).target(1f).start(tweenManager);
	}

	@Override
	public void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState) {
	}
}
