/*
 * Draws a blended switch-button mesh above each LightTag lamp, spun about Y and picked by the
 * switch's button id. `render` computes the board offset and a half-column base scale once per
 * pass. `renderLamp` then updates the shared LampFadeAnimator for the lamp and reads its fade,
 * scale and angle. Lamps with no visible fade or with a scheduled token are skipped. A lamp with a
 * nonzero hint position is not drawn, and it triggers its switch if that switch is ready. Blending
 * is switched on only around each button's draw call.
 */
package net.midalor.grandpatable.lamp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.telleria.Kiwano3dFramework.KiwanoUtils.InstanceResolver;
import com.telleria.Kiwano3dFramework.assets.Asset3DLibrary;
import com.telleria.Kiwano3dFramework.assets.MeshAsset;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.keys.Components;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.component.tag.LightTag;
import net.midalor.grandpatable.component.state.toggle.SwitchComponent;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.tutorial.animation.HintTransform;
import net.midalor.grandpatable.render.layout.Angles;
import net.midalor.grandpatable.model.Game;

import java.util.UUID;

public class LightButtonRenderer {
    ShaderProgram shader;
    Game level;
    LampFadeAnimator animator;
    private Texture boundTexture;
    private Matrix4 transform;

    private float baseX;
    private float baseZ;

    /**
     * A fixed offset of 0.15 up and -0.03 in Z, added to every button's position.
     */
    private MutableVector offset = new MutableVector(0f,0.15f, -0.03f);
    /**
     * Static, so every instance of this renderer writes to the same vector.
     */
    private static MutableVector scratch = new MutableVector();

    public LightButtonRenderer(ShaderProgram shader, Game level) {
        this.level = level;
        this.shader = shader;
        transform = new Matrix4();
        animator = new LampFadeAnimator(GameRegistry.getInstance().getEntityWorld());
    }

    public void render(CameraRig cam, float time) {
        EntityWorld entityWorld = GameRegistry.getInstance().getEntityWorld();
        Camera base = cam.getCamera();
        boundTexture = null;

        shader.begin();
        shader.setUniformi("u_diffuse", 0);

        baseX = Angles.toX(level.getBoard());
        baseZ = Angles.toZ(level.getBoard());

        // Half a column width; for example, a column width of 0.4 gives 0.2, which the animator's
        // scale then multiplies.
        float scale = GameRegistry.getInstance().getGridScale().columnToX(1)*0.5f;

        for (UUID lamp : entityWorld.entitiesWith(LightTag.class)) {
            renderLamp(lamp, base, entityWorld, scale, time);
        }

        shader.end();
    }

    private void renderLamp(UUID lamp, Camera base, EntityWorld entityWorld, float scale, float time) {
        SwitchComponent lightSwitch = entityWorld.getComponent(lamp, SwitchComponent.class);
        // Has to come before the field reads below, since one animator is shared by all lamps.
        animator.update(lamp, time);

        GL20 gl = Gdx.gl;

        float alpha = animator.fade;
        float size = animator.scale;
        float angle = animator.angle;
        Token token = (Token) InstanceResolver.resolve(entityWorld, lamp, Components.TOKEN);
        boolean schedule = token.isScheduled();

        // This check runs before the hint check, so a lamp that is invisible or has a scheduled
        // token never reaches lightSwitch.trigger().
        if(alpha <=0 || schedule) {
            return;
        }

        shader.setUniformf("u_color", 1f, 1f, 1f, alpha);
        Asset3DLibrary assetManager = GameAssets.getInstance().getModels();

        FrameComponent centerMass = entityWorld.getComponent(lamp, FrameComponent.class);

        // while the hint moves the lamp, the button is not drawn
        HintTransform hint = entityWorld.getComponent(lamp, HintTransform.class);
        // Any nonzero hint displacement counts, however small.
        if(hint.getPosition().len() > 0) {
            if(lightSwitch.isReady()) {
                lightSwitch.trigger();
            }
            return;
        }

        MeshAsset asset = assetManager.getAsset(buttonTextureName(lightSwitch.getButtonId()));

        if(!base.frustum.sphereInFrustum(centerMass, 5.5f)) {
            return;
        }


        gl.glEnable(GL20.GL_BLEND);
        // Button position is the frame centre plus the board offset plus the fixed offset.
        scratch.set(centerMass).add(baseX, 0, baseZ).add(offset);

        Texture texture = asset.getTexture();
        boolean renderChanged = texture != boundTexture;

        if (renderChanged) {
            texture.bind();
            boundTexture = texture;
        }

        transform.set(base.combined);
        transform.translate(scratch);
        // Spins about the vertical axis; the angle reaches 180 once the button is full size.
        transform.rotate(0f,1f,0f,angle);
        // Y stays at unit scale; only the footprint grows with the animator's scale.
        transform.scale(scale*size, 1f, scale*size);
        shader.setAttributef("a_wind", 0f, 0f, 0f, 0f);
        shader.setUniformMatrix("u_projView", transform);
        asset.getMesh().render(shader, GL20.GL_TRIANGLES);
        gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Button ids '0' to '5' each map to their own asset; any other character falls back to
     * "light-btn-0".
     */
    private String buttonTextureName(char buttonId) {
        switch (buttonId) {
            case '0': return "light-btn-0";
            case '1': return "light-btn-1";
            case '2': return "light-btn-2";
            case '3': return "light-btn-3";
            case '4': return "light-btn-4";
            case '5': return "light-btn-5";
        }
        return "light-btn-0";
    }
}
