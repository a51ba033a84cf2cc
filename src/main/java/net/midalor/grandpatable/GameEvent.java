package net.midalor.grandpatable;

/**
 * Requests that SceneState carries to the game screen, which handles them on its next frame.
 */
public enum GameEvent {
    EMPTY,
    RESET_LVL,
    RESET_LVL_AND_STATS,
    GIVE_UP_LVL,
    LOAD_NEXT_LVL,
    SHOW_NEXT_LVL_WINDOW
}
