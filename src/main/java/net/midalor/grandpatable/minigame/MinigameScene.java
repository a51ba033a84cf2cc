/*
 * Owns the minigame's progress state and builds its items when constructed. The state is created
 * before populate runs because the factory and the listeners read it through getState.
 */
package net.midalor.grandpatable.minigame;

import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.input.scene.Scene;

public class MinigameScene  {
    Game game;
    MinigameState state;

    public MinigameScene(Scene world, GameScreen stage, Game game) {
        this.game = game;
        state = new MinigameState();
        MinigameFactory.populate(world, stage, this);
    }

    public MinigameState getState() { return state; }

    // ids 400..499 belong to this minigame
    public static boolean isMinigameId(int id) {
        return id >= 400 && id < 500;
    }

}
