package net.midalor.grandpatable;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;

import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.model.progress.ChapterProgress;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Gdx as the phone gives it to the game, under Robolectric: the app's assets and its real
 * Preferences; and for the game assets, which the caller disposes, GL and graphics calls that go
 * nowhere.
 */
public class GdxTestApp {

    public static void useAppData() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Gdx.files = new DefaultAndroidFiles(app.getAssets(), app, false);
        Gdx.app = answering(com.badlogic.gdx.Application.class, "getPreferences", name ->
                new AndroidPreferences(app.getSharedPreferences((String) name, 0)));
        ChapterProgress.reset();
    }

    public static void loadGameAssets() {
        GdxNativesLoader.load();
        Gdx.graphics = answering(com.badlogic.gdx.Graphics.class, "", null);
        Gdx.gl = Gdx.gl20 = answering(GL20.class, "", null);
        // A set loaded under an earlier test's app is let go first, as the game's create() does.
        GameAssets.getInstance().dispose();
        Gdx.audio = new DefaultAndroidAudio(RuntimeEnvironment.getApplication(), new AndroidApplicationConfiguration());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        GameAssets.getInstance().loadSplash();
        GameAssets.getInstance().loadInGame(false);
        GameAssets.getInstance().finishLoading();
    }

    /** An implementation answering the named method through answer and every other with a zero value. */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, String name, java.util.function.Function<Object, Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            if (method.getName().equals(name)) return answer.apply(args[0]);
            if (result == ApplicationType.class) return ApplicationType.Android;
            if (result == com.badlogic.gdx.Graphics.class) return Gdx.graphics;
            if (method.getName().equals("equals")) return proxy == args[0];
            return result.isPrimitive() && result != void.class
                    ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(result, 1), 0) : null;
        });
    }
}
