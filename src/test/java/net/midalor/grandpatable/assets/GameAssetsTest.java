/*
 * Parses the UI atlas pack files straight from the source tree and checks that each listed region
 * name is present. It then runs the splash and in-game asset loading to completion with the libGDX
 * globals replaced: application, graphics and GL are reflective proxies, files and audio come from
 * Robolectric's Android context, and Robolectric's media player is told that every source can be
 * played.
 */
package net.midalor.grandpatable.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Every atlas region the code names is in its pack, and the in-game loading the splash screen
 * drives runs to the end, after which the sounds and the music play.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAssetsTest {

    /**
     * Each row starts with the pack's base name, for example "shop" means data/ui/shop.pack. The
     * entries after it are region names that must be found in that pack.
     */
    private static final String[][] REGIONS = {
        { "ui", "black-bg", "menu-y", "menu-n", "pause", "back-alfa", "dialog", "solution-reset",
            "solution-play", "solution-pause", "solution-stop", "buy", "menu-previous", "flower-empty",
            "flower-star", "coin-bg", "coin", "btn-bonus", "b-r-arrow", "b-l-arrow", "home", "button-lvl",
            "zero-star", "one-star", "two-star", "three-star", "info", "google-login", "achievements",
            "leaderboards", "google-logout", "usa-uk", "pl", "soc-midalor", "twitter", "google-plus",
            "facebook", "menu-next", "white-border", "button", "lvl-pack-icon", "world-lock-ico", "touch-point",
            "question" },
        { "shop", "no-ads", "unlock", "coin", "donation", "try-hd", "diamond" },
        { "others", "libgdx", "blender", "inkscape", "gimp", "ubuntu" },
        { "tutorial", "tut-stars", "tut-back", "tut-question", "tut-pause" },
        { "splash", "loading-progress", "loading-border" } };

    @Test
    public void everyNamedRegionIsInItsPack() {
        // A String FileHandle resolves against the working directory, so the packs are read from
        // disk without going through Gdx.files or a running app.
        FileHandle dir = new FileHandle("src/main/assets/data/ui");
        for (String[] pack : REGIONS) {
            // TextureAtlasData only parses the pack's text; no texture is loaded, so no GL is
            // needed. The false argument means the regions are not flipped.
            TextureAtlasData data = new TextureAtlasData(dir.child(pack[0] + ".pack"), dir, false);
            for (int i = 1; i < pack.length; i++) {
                final String name = pack[i];
                // The message names both the pack and the region, so a failure points at the exact
                // missing entry.
                assertTrue(pack[0] + ": " + name, data.getRegions().select(r -> r.name.equals(name)).iterator().hasNext());
            }
        }
    }

    /** GL calls go nowhere: textures, meshes and buffers get id 0. */
    @Test
    public void inGameLoadingRunsToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        // The native libraries are loaded before any libGDX object that depends on them is built.
        GdxNativesLoader.load();
        Gdx.app = stub(com.badlogic.gdx.Application.class);
        Gdx.graphics = stub(com.badlogic.gdx.Graphics.class);
        Gdx.gl = Gdx.gl20 = stub(GL20.class);
        // Files come from the application's AssetManager, and the false argument turns off
        // external storage.
        Gdx.files = new DefaultAndroidFiles(app.getAssets(), app, false);
        Gdx.audio = new DefaultAndroidAudio(app, new AndroidApplicationConfiguration());
        // Giving every data source a default MediaInfo lets the shadow media player prepare the
        // music and sounds instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

        // A set loaded under an earlier test's app is let go first, as the game's create() does.
        GameAssets.getInstance().dispose();
        GameAssets assets = GameAssets.getInstance();
        assets.loadSplash();
        assets.loadInGame(true);
        // update() returns true once everything is loaded. Every step before that must report
        // progress below 1, and at the end progress must be exactly 1.
        while (!assets.update()) {
            assertTrue(assets.getProgress() < 1);
        }
        assertEquals(1, assets.getProgress(), 0);
        assertTrue(assets.isTutorialLoaded());
        // A height of 20 is expected to give a width of 40, which means the menu-y region is twice
        // as wide as it is tall.
        assertEquals(40, assets.getWidthForHeight("data/ui/ui.pack", "menu-y", 20), 0);
        // These calls use a model texture, the font, the sound effects and the music after
        // loading; the test fails if any of them throws.
        assets.getModels().getAsset("light-btn-5").getTexture();
        assets.getMainFont();
        new SoundEffects().onClear();
        new SoundEffects().startMusic();
        assets.getMusic().update();
        assets.dispose();
    }

    /**
     * Builds a do-nothing implementation of any interface. This lets the libGDX globals be filled
     * without a real window or GL context.
     */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            // hashCode and equals are answered by identity, so a proxy behaves correctly in hash
            // maps and when compared with itself.
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (method.getName().equals("equals")) return proxy == args[0];
            // Code that checks the platform type is told it runs on Android.
            if (result == ApplicationType.class) return ApplicationType.Android;
            // For other primitive return types, the proxy reads element 0 of a new one-element
            // array of that type, which is that type's zero or false. void and object return types
            // get null.
            return result.isPrimitive() && result != void.class
                    ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(result, 1), 0) : null;
        });
    }
}
