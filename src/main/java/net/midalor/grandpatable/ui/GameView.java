/*
 * Draws the board scene each frame in a fixed order. The camera rig advances first, so every draw
 * uses its new pose; then come the glows, a mark while a drag is active, the lamp bodies with
 * depth testing and the light buttons without it. One shader program is shared by the three
 * renderers and the mark, so a uniform set by one draw stays in effect for the next until it is
 * set again.
 */
package net.midalor.grandpatable.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.telleria.Kiwano3dFramework.assets.MeshAsset;
import com.telleria.Kiwano3dFramework.camera.CameraController;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.glow.GlowRenderer;
import net.midalor.grandpatable.input.board.DirectionResolver;
import net.midalor.grandpatable.input.scene.Scene;
import net.midalor.grandpatable.lamp.LampBodyRenderer;
import net.midalor.grandpatable.lamp.LightButtonRenderer;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.render.layout.Angles;

/**
 * The 3-D content of the game screen, drawn under its widgets through the registry's camera rig:
 * each frame the rig moves on, then the board is drawn with the lamps' glows, a mark on the cell of
 * a box being dragged, the lamp bodies and their light buttons, all with the game's mesh shader.
 */
public class GameView implements CameraController {
    private final Game game;
    private final DirectionResolver drag;
    /**
     * Compiled at construction, so the view must be built where a GL context exists.
     */
    private final ShaderProgram shader = new ShaderProgram(Gdx.files.internal("data/shaders/box-shadow-vs.glsl"),
            Gdx.files.internal("data/shaders/box-shadow-fs.glsl"));
    private final GlowRenderer glows;
    private final LampBodyRenderer lamps;
    private final LightButtonRenderer buttons;
    /**
     * Reused for each mark draw instead of allocating a matrix every frame.
     */
    private final Matrix4 transform = new Matrix4();
    /**
     * The mark's world position, reused each frame.
     */
    private final MutableVector mark = new MutableVector();

    public GameView(Game game, KiwanoScreen screen, DirectionResolver drag, Scene scene) {
        this.game = game;
        this.drag = drag;
        glows = new GlowRenderer(shader, game);
        lamps = new LampBodyRenderer(shader, game);
        buttons = new LightButtonRenderer(shader, game);
    }

    @Override
    public void update(float delta) {
        CameraRig rig = GameRegistry.getInstance().getCameraRig();
        rig.update(delta);
        // Clearing depth as well gives the lamp bodies' depth test a fresh buffer every frame.
        Gdx.gl.glClearColor(0.12f, 0.09f, 0.07f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Blending by source alpha lets the board show through the glows and the 0.8-alpha mark.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        glows.render(rig, delta);
        // The mark is drawn only while the drag resolver reports an active drag.
        if (drag.isActive()) {
            drawMark(rig.getCamera());
        }
        // The lamp renderer sets no colour of its own.
        shader.begin();
        // drawMark leaves alpha 0.8 in u_color, and resetting it to opaque white keeps the lamps
        // from turning translucent.
        shader.setUniformf("u_color", 1f, 1f, 1f, 1f);
        shader.end();
        // Depth testing is on only for the lamp bodies. The buttons are drawn after it with the
        // test off, so they always land on top of the lamps.
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        lamps.render(rig, delta);
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
        buttons.render(rig, delta);
    }

    private void drawMark(Camera camera) {
        GridScale scale = GameRegistry.getInstance().getGridScale();
        MeshAsset glow = GameAssets.getInstance().getModels().getAsset("glow");
        // The cell's position is its grid position plus the board offset from Angles; for example,
        // start column 2 lands at columnToX(2) + Angles.toX(board). A y of 0.03 lifts the mark
        // just above the board plane.
        mark.set(scale.columnToX(drag.getStartX()) + Angles.toX(game.getBoard()), 0.03f,
                scale.layerToZ(drag.getStartY()) + Angles.toZ(game.getBoard()));
        shader.begin();
        // The glow texture is bound to unit 0, the unit this sampler reads.
        shader.setUniformi("u_diffuse", 0);
        shader.setUniformf("u_color", 1f, 1f, 1f, 0.8f);
        glow.getTexture().bind();
        // The model transform is folded into u_projView: first the camera, then the move to the
        // cell, then a scale of columnToX(1) on X and Z, the span from column 0 to column 1.
        transform.set(camera.combined).translate(mark).scale(scale.columnToX(1), 1f, scale.columnToX(1));
        // Sets a constant value of zero for the a_wind vertex attribute for this draw.
        shader.setAttributef("a_wind", 0f, 0f, 0f, 0f);
        shader.setUniformMatrix("u_projView", transform);
        glow.getMesh().render(shader, GL20.GL_TRIANGLES);
        shader.end();
    }

    @Override
    public void onResize(int width, int height) {
        // Only the viewport sizes change here; the camera itself stays owned by the rig.
        Camera camera = GameRegistry.getInstance().getCameraRig().getCamera();
        camera.viewportWidth = width;
        camera.viewportHeight = height;
    }

    /** Fits the camera to the window again, as after the app comes back. */
    public void refresh() {
        onResize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void reset() {
        // Every renderer shares this shader, so the view cannot draw after a reset.
        shader.dispose();
    }
}
