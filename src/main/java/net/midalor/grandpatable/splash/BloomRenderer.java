/*
 * Draws the splash scene each frame as the screen's camera controller. It clears the buffers, then
 * renders the splash mesh with the owner's shader, camera and fade value. When bloom is enabled,
 * it puts that drawing between a bloom capture and a bloom render. Camera, shader, transform,
 * fadeValue and tweenManager belong to SplashScreen and are shared.
 */
package net.midalor.grandpatable.splash;

import bloom.Bloom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.telleria.Kiwano3dFramework.camera.CameraController;
import com.telleria.Kiwano3dFramework.math.MutableVector;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.assets.GameAssets;

class BloomRenderer implements CameraController {
    final SplashScreen owner;
    private Bloom bloom;
    boolean firstFrame;

    MutableVector offset;

    BloomRenderer(SplashScreen owner) {
        super();
        this.owner = owner;

        firstFrame = true;
        offset = new MutableVector(3.1755000f, 5.5000000f, -41.0000000f);
    }

    @Override
    public void update(float delta) {
        boolean bloomEnabled = GameRegistry.getInstance().getGameData().isBloomEnabled();
        // The bloom object is fetched once, on the first frame, and only if bloom is enabled at
        // that moment.
        if (firstFrame) {
            if (bloomEnabled) {
                bloom = GameAssets.getInstance().getBloom();
            }
            firstFrame = false;
        }
        if (bloomEnabled) {
            // Capture begins before the clear and draw, and render follows shader.end, so the
            // splash drawing sits between them.
            bloom.capture();
        }

        GL20 gl = Gdx.gl;

        gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        gl.glClearColor(0, 0, 0, 0);
        gl.glEnable(GL20.GL_DEPTH_TEST);
        gl.glEnable(GL20.GL_CULL_FACE);
        gl.glCullFace(GL20.GL_BACK);
        gl.glEnable(GL20.GL_BLEND);


        owner.shader.begin();
        owner.shader.setUniformi("u_diffuse", 0);
        // All four color channels follow the fade value, so the tween from show takes the splash
        // from 0 to full over one second.
        owner.shader.setUniformf("u_color", owner.fadeValue.getValue(), owner.fadeValue.getValue(), owner.fadeValue.getValue(), owner.fadeValue.getValue());
        owner.camera.update();

        // draw splash mesh
        GameAssets assets = GameAssets.getInstance();
        Texture texture =  assets.getSplashTexture();
        Mesh mesh = assets.getSplashMesh();

        texture.bind();

        // u_projView is the camera's combined matrix translated by offset, which places the mesh
        // in the camera's view.
        owner.transform.set(owner.camera.combined);
        owner.transform.translate(offset);
        owner.transform.scale(1.0F, 1.0F, 1.0F);
        owner.shader.setAttributef("a_wind", 0, 0, 0, 0);
        owner.shader.setUniformMatrix("u_projView", owner.transform );
        mesh.render(owner.shader, GL20.GL_TRIANGLES);


        owner.shader.end();

        if (bloomEnabled) {
            bloom.render();
        }

        // Switches off the state enabled above, so later drawing starts without depth test,
        // culling or blending.
        gl.glDisable(GL20.GL_DEPTH_TEST);
        gl.glDisable(GL20.GL_CULL_FACE);
        gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public void onResize(int width, int height) {
        owner.camera.viewportWidth = width;
        owner.camera.viewportHeight = height;
    }

    @Override
    public void reset() {
        // Stops every tween on the owner's shared manager, the fade-in included.
        owner.tweenManager.killAll();
    }

}
