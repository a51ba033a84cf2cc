package net.midalor.grandpatable.screens.game.level;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.ecs.core.Steppable;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.update.GridPlacementSystem;

import net.midalor.grandpatable.GameEvent;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.logic.systems.flag.FlagSystem;
import net.midalor.grandpatable.logic.systems.motion.MotionSystem;
import net.midalor.grandpatable.logic.systems.selection.SelectionSystem;
import net.midalor.grandpatable.logic.systems.token.FloodFillSystem;
import net.midalor.grandpatable.model.Game;

/**
 * Runs the puzzle being played: each update steps the board's systems (eased motion, grid
 * placement, selection, placement flags, then the clearing of connected colours), and once the
 * puzzle becomes solved it asks the screen for the next-level window.
 */
public class LevelRunner {
    private final Game game;
    private final Steppable[] systems;
    private boolean solved;

    public LevelRunner(EntityWorld world, Game game, Stage stage, KiwanoScreen screen) {
        this.game = game;
        systems = new Steppable[] {
                new MotionSystem(world, game),
                new GridPlacementSystem(world, game, GameRegistry.getInstance().getGridScale()),
                new SelectionSystem(world, game),
                new FlagSystem(world, game),
                new FloodFillSystem(game, world) };
    }

    public void update(float delta) {
        for (Steppable system : systems) {
            system.step(delta);
        }
        boolean nowSolved = game.isSolved();
        if (nowSolved && !solved) {
            GameRegistry.getInstance().getSceneState().setEvent(GameEvent.SHOW_NEXT_LVL_WINDOW);
        }
        solved = nowSolved;
    }
}
