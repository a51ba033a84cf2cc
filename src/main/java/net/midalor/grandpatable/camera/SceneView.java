/*
 * Views setScreen switches between; unknown is the starting view, and the last three move no
 * camera.
 */
package net.midalor.grandpatable.camera;

public enum SceneView {
    SPLASH,
    MAIN_MENU,
    CHEST,
    INGAME,
    ABOUT,
    SOCIAL,
    DRAWER,
    LANGUAGES,
    RADIO,
    PURCHASES,
    GOOGLEGAMES,
    MINIGAME_WALLHOLE,
    MINIGAME_BOOKCHEST,
    MINIGAME_BOOK,
    SOKOAD,
    topDown,
    isometric, unknown;

}
