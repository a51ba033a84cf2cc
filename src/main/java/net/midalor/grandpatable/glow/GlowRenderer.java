/*
 * Draws a glow mesh on the board for each entity that has a LightComponent. `render` opens the
 * shader once per pass and hands each light to `drawGlow`, which places the mesh at the light's
 * grid column and layer plus the board offset from `Angles`. The mesh's opacity comes from
 * `computeAlpha`, which uses the light's distance from the board's far corner. The last bound
 * texture is remembered within a pass, so consecutive glows that share a texture skip the rebind.
 */
package net.midalor.grandpatable.glow;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.assets.Asset3DLibrary;
import com.telleria.Kiwano3dFramework.assets.MeshAsset;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.component.tag.light.LightComponent;
import net.midalor.grandpatable.render.layout.Angles;
import net.midalor.grandpatable.model.Game;

import java.util.UUID;

public class GlowRenderer {
    ShaderProgram shader;
    private Texture boundTexture;
    private Matrix4 transform;
    Game level;
    private MutableVector offset = new MutableVector();

    public GlowRenderer(ShaderProgram shader, Game level) {
        this.shader = shader;
        this.level = level;
        transform = new Matrix4();
    }

    public void render(CameraRig cam, float delta) {
        // Cleared at the start of every pass so the first glow always binds its texture instead of
        // relying on a binding left over from an earlier frame.
        boundTexture = null;

        shader.begin();
        // The diffuse sampler reads texture unit 0.
        shader.setUniformi("u_diffuse", 0);


        for (UUID lamp : GameRegistry.getInstance().getEntityWorld().entitiesWith(LightComponent.class)) {
            drawGlow(lamp, cam.getCamera(), delta);
        }

        shader.end();
    }

    private void drawGlow(UUID lamp, Camera cam, float delta) {
        EntityWorld ecs = GameRegistry.getInstance().getEntityWorld();
        Asset3DLibrary assetManager = GameAssets.getInstance().getModels();
        GridScale gridScale = GameRegistry.getInstance().getGridScale();
        LightComponent light = ecs.getComponent(lamp, LightComponent.class);
        PositionComponent position = ecs.getComponent(lamp, PositionComponent.class);

        float alpha = computeAlpha(position);

        // The glow keeps its texture colour (white tint); only its alpha varies per light.
        shader.setUniformf("u_color", 1f, 1f, 1f, alpha);

        offset.setX(gridScale.columnToX(position.getX()));
        offset.setY(0f);
        offset.setZ(gridScale.layerToZ(position.getZ()));
        // Adds a small 0.024 lift in Y, plus the board's X/Z offset, to the cell position.
        offset.add(Angles.toX(level.getBoard()), 0.024f, Angles.toZ(level.getBoard()));

        String texname = light.getTextureName();

        // With an empty texture name nothing is drawn, though alpha and offset were already
        // computed and the alpha uniform set.
        if (!texname.isEmpty()) {
            MeshAsset asset = assetManager.getAsset(texname);
            // The width of one column, so the mesh spans one grid cell in X and Z while Y keeps
            // unit scale.
            float scale = gridScale.columnToX(1);

            if (boundTexture != asset.getTexture()) {
                boundTexture = asset.getTexture();
                asset.getTexture().bind();
            }

            // Camera matrix first, then translate, then scale, so the scaling acts in the mesh's
            // local space around the lamp's position.
            transform.set(cam.combined);
            transform.translate(offset);
            transform.scale(scale, 1f, scale);
            shader.setAttributef("a_wind", 0f, 0f, 0f, 0f);
            shader.setUniformMatrix("u_projView", transform);
            asset.getMesh().render(shader, GL20.GL_TRIANGLES);
        }
    }

    // fades with the distance from the board's far corner
    private float computeAlpha(PositionComponent position) {
        int maxX = level.getBoard().getSize();
        int maxY = level.getBoard().getSize();
        // Sums how far the light lies from the far edge in X and in Z; both maxima use getSize, so
        // the board is treated as square. Example: size 8, position (2, 2) gives dim 6 + 6 = 12,
        // then 12/16 = 0.75 and 1 - 0.75 = 0.25, which is passed to the clamp with bounds 0.5 and
        // 1.1. At the far corner dim is 0 and the value is 1.
        float dim = (float)(maxX - position.getX() + (maxY - position.getZ()));

        return GeometryUtils.clamp(0.5f, 1.1f, 1f - GeometryUtils.min(dim/(maxX+maxY), 1f));
    }
}
