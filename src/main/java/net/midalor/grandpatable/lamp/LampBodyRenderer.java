/*
 * Draws the body mesh of each LightTag entity. The body is placed from its FrameComponent, the
 * hint transform's position and the board offset, then raised and turned about X by
 * LampAnimation's lift and tilt. The DIMENSIONS point sizes the mesh: X and Z are scaled by column
 * width, and Y by the hint's Y scale. A flag picks between two textures, and the bound texture is
 * remembered within a pass to skip redundant binds.
 */
package net.midalor.grandpatable.lamp;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.telleria.Kiwano3dFramework.KiwanoUtils.InstanceResolver;
import com.telleria.Kiwano3dFramework.assets.Asset3DLibrary;
import com.telleria.Kiwano3dFramework.assets.MeshAsset;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.ModelComponent;
import com.telleria.Kiwano3dFramework.ecs.components.Point3;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.keys.Components;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.component.tag.LightTag;
import net.midalor.grandpatable.logic.systems.flag.FlagComponent;
import net.midalor.grandpatable.render.layout.Angles;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.tutorial.animation.HintTransform;

import java.util.UUID;

public class LampBodyRenderer {
    Game level;
    private Texture boundTexture;
    private MutableVector offset = new MutableVector();
    /**
     * One animation object is shared by all lamps; its lift and tilt belong to whichever lamp was
     * updated last.
     */
    private LampAnimation animation;
    private Matrix4 transform;
    ShaderProgram shader;

    public LampBodyRenderer(ShaderProgram shader, Game level) {
        this.shader = shader;
        this.level = level;
        transform = new Matrix4();
        animation = new LampAnimation();
    }

    public void render(CameraRig cam, float delta) {
        EntityWorld entityWorld = GameRegistry.getInstance().getEntityWorld();
        Camera base = cam.getCamera();

        // Reset each pass so the first lamp always binds its texture.
        boundTexture = null;
        shader.begin();
        shader.setUniformi("u_diffuse", 0);

        for(UUID lamp: entityWorld.entitiesWith(LightTag.class)) {
            renderLamp(lamp, base, entityWorld, delta);
        }

        shader.end();
    }

    private void renderLamp(UUID lamp, Camera base, EntityWorld entityWorld, float delta) {
        Asset3DLibrary assetManager = GameAssets.getInstance().getModels();
        GridScale gridScale = GameRegistry.getInstance().getGridScale();

        ModelComponent mesh = entityWorld.getComponent(lamp, ModelComponent.class);
        FrameComponent centerMass = entityWorld.getComponent(lamp, FrameComponent.class);
        FlagComponent flag = entityWorld.getComponent(lamp, FlagComponent.class);
        Point3 scale = (Point3) InstanceResolver.resolve(entityWorld, lamp, Components.DIMENSIONS);

        HintTransform hint = entityWorld.getComponent(lamp, HintTransform.class);
        MutableVector pos = hint.getPosition();
        MutableVector hintScale = hint.getScale();

        float columnWidth = gridScale.columnToX(1);

        offset.set(centerMass);
        // Raises the body 0.04 above the frame centre and adds the hint's position offset.
        offset.add(0f,0.04f,0f).add(pos);
        offset.add(Angles.toX(level.getBoard()), 0, Angles.toZ(level.getBoard()));

        // A zero Y scale from the hint skips the lamp before its animation is updated or its mesh
        // is looked up.
        if(hintScale.getY() == 0) {
            return;
        }

        // Has to run before getLift and getTilt, because the shared animation still holds the
        // previous lamp's values otherwise.
        animation.update(lamp, base, delta);

        float lift = animation.getLift();
        float tilt = animation.getTilt();
        // The extra 0.02 makes the total raise lift + 0.06 above the frame centre, counting the
        // earlier 0.04.
        offset.add(0f,lift+0.02f,0f);

        MeshAsset asset = assetManager.getAsset(mesh.getModelName());

        // Culling tests the frame centre with radius 5.5, not the lifted and hint-shifted draw
        // position.
        if(!base.frustum.sphereInFrustum(centerMass, 5.5f)) {
            return;
        }

        Texture texture;

        // An active flag draws with the asset's texture at index 0; otherwise the asset's default
        // texture is used.
        if(flag.isActive()) {
            texture = asset.getTextureAt(0);
        }
        else {
            texture = asset.getTexture();
        }

        boolean renderChanged = texture != boundTexture;

        if (renderChanged) {
            texture.bind();
            boundTexture = texture;
        }

        transform.set(base.combined);
        transform.translate(offset);
        // Rotating after the translate turns the body about X at its own position; a tilt of 180
        // turns it over.
        transform.rotate(1f,0f,0f,tilt);
        // Example: dimensions (1, 2, 1), column width 0.5 and hint Y scale 1 give a scale of (0.5,
        // 2, 0.5).
        transform.scale(scale.getX() * columnWidth, scale.getY()*hintScale.getY(), scale.getZ() * columnWidth);
        shader.setAttributef("a_wind", 0f, 0f, 0f, 0f);
        shader.setUniformMatrix("u_projView", transform);
        asset.getMesh().render(shader, GL20.GL_TRIANGLES);

    }
}
