package net.midalor.grandpatable.gameplay;

import aurelienribon.tweenengine.Tween;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

/**
 * The play button's feedback: touched, the button dims and comes back to full in 0.3 s.
 */
class PlayButtonEffect implements ItemListener {

    PlayButtonEffect(LevelBuilder owner) {
    }

    @Override
    public void onTouched(MenuItem item) {
        Tween.from(item, 16, 0.3f).target(0.4f).start(GameRegistry.getInstance().getTweens());
    }
}
