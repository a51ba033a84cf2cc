package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.KiwanoUtils.requests.PlatformRequest;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.input.scene.ItemListener;
import net.midalor.grandpatable.input.scene.MenuItem;

/**
 * The little Sokoban box, touched in its view (17): asks the platform to open Sokoban on the
 * market, the request (100) the Android starter listens for.
 */
class MiniSokoAction implements ItemListener {

    MiniSokoAction(LevelBuilder owner, GameScreen screen) {
    }

    @Override
    public void onTouched(MenuItem item) {
        GameRegistry.getInstance().getActionQueue().execute(new PlatformRequest(100));
    }
}
