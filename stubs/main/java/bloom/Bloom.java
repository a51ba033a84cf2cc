package bloom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * Stand-in for the community libGDX bloom post-process class (bloom.Bloom), which no package
 * registry serves. It keeps only the members the game calls and adds no glow: capture() sends
 * drawing into a screen-sized frame buffer, render() ends it and draws the captured frame to the
 * screen.
 */
public class Bloom {
    private final FrameBuffer frameBuffer;
    private final SpriteBatch batch = new SpriteBatch();

    public Bloom() {
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    public void capture() {
        frameBuffer.begin();
    }

    public void render() {
        frameBuffer.end();
        batch.disableBlending();
        batch.begin();
        // v runs bottom-up in a frame buffer's texture, so 0..1 keeps the frame upright.
        batch.draw(frameBuffer.getColorBufferTexture(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, 1, 1);
        batch.end();
    }

    public void dispose() {
        frameBuffer.dispose();
        batch.dispose();
    }
}
