package net.midalor.grandpatable.handlers;

import net.midalor.grandpatable.model.Game;

/**
 * Gesture handling for one game model; GestureBuffers keeps one per board controller.
 */
public class GestureHandler {
    private final Game game;

    public GestureHandler(Game game) {
        this.game = game;
    }
}
