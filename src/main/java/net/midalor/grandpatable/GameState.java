package net.midalor.grandpatable;

/**
 * The application's top-level state: the splash screen while assets load, then the game screen.
 */
public enum GameState {
    Splash,
    Gameplay
}
