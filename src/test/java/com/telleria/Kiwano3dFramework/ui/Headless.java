/*
 * Sets up a libGDX environment with no window or GPU. Natives are loaded, then GL, graphics and
 * the application are replaced by dynamic proxies that answer by method name and return type, plus
 * a bitmap font whose glyphs carry metrics but no texture.
 */
package com.telleria.Kiwano3dFramework.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test support: a 1280x800 Gdx whose GL accepts every call and draws nothing, and libGDX's own
 * font read from the gdx jar without a texture (glyph metrics only).
 */
final class Headless {

    private Headless() {
    }

    static void init() {
        // The native libraries must load before any libGDX class that depends on them is used.
        GdxNativesLoader.load();
        // One proxy serves as both Gdx.gl and Gdx.gl20.
        Gdx.gl = Gdx.gl20 = fake(GL20.class);
        Gdx.graphics = fake(Graphics.class);
        Gdx.app = fake(Application.class);
    }

    static BitmapFont font() {
        // The empty subclass reaches FileHandle's protected constructor, giving a classpath handle
        // to the font bundled in the gdx jar.
        FileHandle file = new FileHandle("com/badlogic/gdx/utils/lsans-15.fnt", Files.FileType.Classpath) {
        };
        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData(file, false) {
            // Glyph regions are skipped, so no texture is needed and only sizes and advances are
            // read.
            @Override
            public void setGlyphRegion(BitmapFont.Glyph glyph, TextureRegion region) {
            }
        };
        // The region passed has no texture, and true rounds glyph positions to integers.
        return new BitmapFont(data, new TextureRegion(), true);
    }

    /** Sizes are 1280x800, status queries succeed, ids are 1. */
    private static <T> T fake(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            // Width and height are matched by name before the return type is checked, so these
            // getters always report 1280 and 800.
            if (name.endsWith("Width")) {
                return 1280;
            }
            if (name.endsWith("Height")) {
                return 800;
            }
            // GL calls use IntBuffer arguments as out-parameters. Writing 1 to slot 0 makes
            // generated ids and status queries read back 1.
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] instanceof IntBuffer) {
                    ((IntBuffer) args[i]).put(0, 1);
                }
            }
            Class<?> result = method.getReturnType();
            if (result == int.class) {
                return 1;
            }
            if (result == boolean.class) {
                return true;
            }
            if (result == float.class) {
                return 0f;
            }
            if (result == long.class) {
                return 0L;
            }
            // Methods returning void or an object get null, except those returning String, which
            // get an empty string.
            return result == String.class ? "" : null;
        }));
    }
}
