package net.midalor.grandpatable.model.hud;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.ActionQueue;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

import net.midalor.grandpatable.model.Game;

/**
 * The keys of the in-game HUD: while playing (states 100 and 101), the Menu key pauses the game,
 * opening the leave dialog (state 104) as Back does.
 */
public class Hud {
    private final KiwanoScreen screen;
    private final InputProcessor input = new InputAdapter() {
        @Override
        public boolean keyUp(int keycode) {
            int state = screen.getState();
            if (keycode != Input.Keys.MENU || (state != 100 && state != 101)) {
                return false;
            }
            screen.setScreen(104);
            return true;
        }
    };

    public Hud(Game game, KiwanoScreen screen, ActionQueue actions) {
        this.screen = screen;
    }

    public InputProcessor getInputProcessor() {
        return input;
    }
}
