package net.midalor.grandpatable.layout;

import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.camera.CameraController;
import net.midalor.grandpatable.camera.SceneView;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Board;

/**
 * Keeps the in-game camera laid out over the puzzle on the board. The in-game view depends on the
 * board's size, and the camera presets skip a view that is already current, so while playing the
 * view is laid out again whenever a board of another size is loaded, and after reset.
 */
public class LayoutController {
    private final Game game;
    private int width = -1;
    private int depth = -1;

    public LayoutController(Game game, KiwanoScreen screen) {
        this.game = game;
    }

    /** The puzzle was loaded or started again: the next update lays the view out. */
    public void reset() {
        width = -1;
    }

    public void update(float delta) {
        Board board = game.getBoard();
        if (board.getWidth() != width || board.getDepth() != depth) {
            width = board.getWidth();
            depth = board.getDepth();
            CameraController camera = GameRegistry.getInstance().getCameraController();
            camera.switchTo(SceneView.unknown, game);
            camera.switchTo(SceneView.INGAME, game);
        }
    }
}
