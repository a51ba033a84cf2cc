package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.KiwanoUtils.AnimatedFloat;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import net.midalor.grandpatable.GameRegistry;

/**
 * The menu clock: called once when the menu is built, it runs the builder's shared value from 0
 * to 1 every second, over and over, on the registry's tweens.
 */
class MenuTimerCallback implements TweenCallback {
    private final AnimatedFloat timer;

    MenuTimerCallback(LevelBuilder owner, AnimatedFloat timer) {
        this.timer = timer;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        timer.setValue(0f);
        Tween.to(timer, 0, 1f).target(1f).repeat(Tween.INFINITY, 0f).start(GameRegistry.getInstance().getTweens());
    }
}
