package net.midalor.grandpatable.gameplay;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.telleria.Kiwano3dFramework.platform.Platform;
import com.telleria.Kiwano3dFramework.platform.ScreenSize;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GdxTestApp;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.assets.GameAssets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu pages the game screen's MenuScreens builds, tapped on a 1280x800 screen of normal size.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {
    private final List<String> urls = new ArrayList<String>();
    private GameScreen screen;

    @Before
    public void openGameScreen() {
        GdxTestApp.useAppData();
        GdxTestApp.loadGameAssets();
        Gdx.gl = Gdx.gl20 = fake(GL20.class);
        Gdx.graphics = fake(Graphics.class);
        SessionHolder.getInstance().setPlatform(fake(Platform.class));
        GrandpaGame.soundEnabled = true;
        screen = new GameScreen(new GrandpaGame(), 0, 0);
    }

    @After
    public void backToEnglish() {
        GameRegistry.getInstance().getResources().setLanguage("en_UK");
        GameAssets.getInstance().dispose();
    }

    /** Sizes are 1280x800, GL status queries succeed, the screen is NORMAL and links are recorded. */
    private <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("openUrl")) urls.add((String) args[0]);
            if (args != null && args.length > 2 && args[2] instanceof IntBuffer) ((IntBuffer) args[2]).put(0, 1);
            Class<?> result = method.getReturnType();
            if (result == ScreenSize.class) return ScreenSize.NORMAL;
            if (result == boolean.class) return true;
            if (result == int.class) return name.endsWith("Width") ? 1280 : name.endsWith("Height") ? 800 : 1;
            return result == String.class ? "" : result.isPrimitive() && result != void.class ? 0f : null;
        }));
    }

    private void tap(int x, int y) {
        screen.touchDown(x, 800 - y, 0, 0);
        screen.touchUp(x, 800 - y, 0, 0);
    }

    /** The Polish flag switches the strings to Polish, saves the choice and goes back to the main menu. */
    @Test
    public void aFlagChangesTheLanguageAndSavesIt() {
        screen.controlsPanel.showLanguages();
        screen.setScreen(8);
        tap(1100, 480);
        assertEquals("Wyjść z gry?", GameRegistry.getInstance().getResources().get("exit_game"));
        assertEquals("pl_PL", GameRegistry.getInstance().getGameData().getLanguage());
        assertEquals(1, screen.getState());
    }
}
