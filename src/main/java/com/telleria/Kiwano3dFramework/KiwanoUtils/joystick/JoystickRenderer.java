package com.telleria.Kiwano3dFramework.KiwanoUtils.joystick;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Draws the pointers of a {@link Joystick}.
 */
public class JoystickRenderer {
    SpriteBatch batch = new SpriteBatch();
    Joystick joystick;
    Image image;

    JoystickRenderer(Joystick joystick, Image pointerImage) {
        this.joystick = joystick;
        this.image = pointerImage;
    }

    /**
     *
     * @param deltaTime Time between current and previous frame in seconds.
     */
    void render(float deltaTime) {
        batch.begin();
        // The raw pointer is drawn first, so the mirrored pointer is drawn over it where the two
        // overlap.
        drawPointer(joystick.rawPointer);
        drawPointer(joystick.pointer);
        batch.end();
    }

    /**
     * Draws the pointer image centered on the pointer while it is pressed or still fading out.
     */
    private void drawPointer(TouchPoint pointer) {
        // A released pointer stays visible until its fade-out tween brings alpha to exactly 0.
        if (pointer.pressed || pointer.getAlpha() != 0) {
            float centerX = image.getWidth() / 2.0f;
            float centerY = image.getHeight() / 2.0f;

            // Shifts by half the image size so the image is centered on the pointer. For example,
            // a 64x64 image at (100, 100) is drawn from (68, 68).
            float posX = pointer.getX() - centerX;
            float posY = pointer.getY() - centerY;

            image.setPosition(posX, posY);
            image.draw(batch, pointer.getAlpha());
        }
    }
}
