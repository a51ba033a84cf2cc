package com.telleria.Kiwano3dFramework.KiwanoUtils.joystick;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Shows the touched point and, while the left control key is held, a second pointer
 * mirrored around the joystick center.
 */
public class Joystick extends InputAdapter {
    /**
     * Remembers that the previous frame had a touch, so readInput sends exactly one touchUp after
     * the touch ends.
     */
    boolean wasTouched = false;
    boolean ctrlHeld = false;
    JoystickRenderer renderer;
    TouchPoint pointer;
    TouchPoint rawPointer;
    TweenManager tweens;
    float centerX;
    float centerY;
    float halfWidth;
    float halfHeight;
    boolean unclamped;

    /**
     * Default constructor.
     * @param pointerImage Initial image of pointers.
     * @param initialCenterX Initial X coordinate of center of a joystick.
     * @param initialCenterY Initial Y coordinate of center of a joystick.
     * @param unclamped If true, the mirrored pointer is not kept inside the screen.
     */
    public Joystick(Image pointerImage, float initialCenterX, float initialCenterY, boolean unclamped) {
        renderer = new JoystickRenderer(this, pointerImage);
        pointer = new TouchPoint(this);
        rawPointer = new TouchPoint(this);
        tweens = new TweenManager();

        centerX = initialCenterX;
        centerY = initialCenterY;
        // Half the pointer image size is used by bounceX and bounceY to keep the mirrored pointer
        // on screen.
        halfWidth = pointerImage.getWidth() / 2.0f;
        halfHeight = pointerImage.getHeight() / 2.0f;

        this.unclamped = unclamped;
    }

    /**
     * Sets a center of a joystick for given coordinates.
     */
    public void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    /**
     * Marks the LEFT CONTROL key as held.
     * @return default super value.
     */
    @Override
    public boolean keyDown(int keycode) {
        // Only the left control key turns mirroring on.
        if (keycode == Keys.CONTROL_LEFT) {
            ctrlHeld = true;
        }

        return super.keyDown(keycode);
    }

    /**
     * Marks the LEFT CONTROL key as released.
     * @return default super value.
     */
    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Keys.CONTROL_LEFT) {
            ctrlHeld = false;
        }

        return super.keyUp(keycode);
    }

    /**
     * Shows the raw pointer at the touched point. While LEFT CONTROL is held, also shows the
     * mirrored pointer and sends a touch down for it to the current input processor.
     * @param x X coordinates of touched point
     * @param y Y coordinates of touched point
     */
    @Override
    public boolean touchDown (int x, int y, int pointer, int button) {
        // The touch y counts from the top, while drawing counts from the bottom, so y is flipped.
        // For example, with a height of 480, a y of 100 becomes 380. The flipped y is also what
        // super receives.
        y = Gdx.graphics.getHeight() - y;
        rawPointer.show();
        rawPointer.setTarget(x, y);
        rawPointer.setPosition(x, y);

        if (ctrlHeld) {
            float bouncedX = bounceX((float)x);
            float bouncedY = bounceY((float)y);
            this.pointer.show();
            this.pointer.setTarget(bouncedX, bouncedY);
            // The mirrored pointer is first drawn at the touched point. It moves to the mirrored
            // position on the next drag.
            this.pointer.setPosition(x, y);
            // Mirrored events go to whichever processor is current at that moment, as pointer 1
            // with button 0, with y counted from the top again as touch events count it.
            Gdx.input.getInputProcessor().touchDown((int) bouncedX, Gdx.graphics.getHeight() - (int) bouncedY, 1, 0);
        }

        return super.touchDown(x, y, pointer, button);
    }

    /**
     * Mirrors x around the joystick center, kept inside the screen unless unclamped.
     */
    private float bounceX(float x) {
        float bouncedX;

        // Mirrors around the center, the same as 2 * center - x. With a center of 200, x 250 gives
        // 150 and x 150 gives 250.
        if (x > centerX)
            bouncedX = centerX - Math.abs(x - centerX);
        else
            bouncedX = centerX + Math.abs(x - centerX);

        // With a width of 800 and a halfWidth of 32, a value of 820 is pinned to 768 and a value
        // of -10 becomes 32. Values between 0 and 768 pass through unchanged.
        if (!unclamped) {
            if (bouncedX < 0.0f)
                bouncedX = halfWidth;

            if (bouncedX > Gdx.graphics.getWidth() - halfWidth)
                bouncedX = Gdx.graphics.getWidth() - halfWidth;
        }

        return bouncedX;
    }

    /**
     * Mirrors y around the joystick center, kept inside the screen unless unclamped.
     */
    private float bounceY(float y) {
        float bouncedY;

        // Same mirroring as bounceX, applied to y.
        if (y > centerY)
            bouncedY = centerY - Math.abs(y - centerY);
        else
            bouncedY = centerY + Math.abs(y - centerY);

        // Same clamping as bounceX, using the screen height and halfHeight.
        if (!unclamped) {
            if (bouncedY < 0.0f)
                bouncedY = halfHeight;

            if (bouncedY > Gdx.graphics.getHeight() - halfHeight)
                bouncedY = Gdx.graphics.getHeight() - halfHeight;
        }

        return bouncedY;
    }

    /**
     * Moves the raw pointer and, while LEFT CONTROL is held, the mirrored pointer.
     */
    @Override
    public boolean touchDragged (int x, int y, int pointer) {
        y = Gdx.graphics.getHeight() - y;
        rawPointer.setPosition(x, y);

        if (ctrlHeld) {
            float bouncedX = bounceX((float)x);
            float bouncedY = bounceY((float)y);
            this.pointer.setPosition(bouncedX, bouncedY);
            Gdx.input.getInputProcessor().touchDragged((int) bouncedX, Gdx.graphics.getHeight() - (int) bouncedY, 1);
        }

        return super.touchDragged(x, y, pointer);
    }

    /**
     * Hides the raw pointer, and the mirrored pointer if LEFT CONTROL is held or it is still shown.
     */
    @Override
    public boolean touchUp (int x, int y, int pointer, int button) {
        y = Gdx.graphics.getHeight() - y;
        rawPointer.setPosition(x, y);
        rawPointer.hide();

        // Checking pressed as well means that releasing control before lifting the touch still
        // ends the mirrored touch. Receivers then still get a matching touchUp.
        if (ctrlHeld || this.pointer.pressed) {
            float bouncedX = bounceX((float)x);
            float bouncedY = bounceY((float)y);
            this.pointer.setPosition(bouncedX, bouncedY);
            this.pointer.hide();
            Gdx.input.getInputProcessor().touchUp((int) bouncedX, Gdx.graphics.getHeight() - (int) bouncedY, 1, 0);
        }

        return super.touchUp(x, y, pointer, button);
    }

    /**
     * Method used to update a joystick frame by frame.
     */
    public void update() {
        // Order matters. Input is read first, so tweens started by show or hide advance in this
        // same frame. Rendering comes last and uses the updated alpha.
        readInput();
        tweens.update(Gdx.graphics.getDeltaTime());
        renderer.render(Gdx.graphics.getDeltaTime());
    }

    /**
     * Polls the input: the middle button moves the center, otherwise touches are replayed as events.
     */
    private void readInput() {
        int x = Gdx.input.getX();
        int y = Gdx.input.getY();

        if (Gdx.input.isButtonPressed(Buttons.MIDDLE)) {
            // While the middle button is held, no touch events are replayed and ctrlHeld is not
            // refreshed. The center y is flipped like touch events.
            setCenter(x, Gdx.graphics.getHeight() - y);
        } else {
            // Polled every frame, so this overrides whatever keyDown and keyUp last set.
            ctrlHeld = Gdx.input.isKeyPressed(Keys.CONTROL_LEFT);

            // justTouched is tested before isTouched because both are true on the first frame.
            // This makes touchDown always come before touchDragged.
            if (Gdx.input.justTouched()) {
                wasTouched = true;
                touchDown(x, y, 0, 0);
            } else if (Gdx.input.isTouched()) {
                wasTouched = true;
                touchDragged(x, y, 0);
            } else if (wasTouched) {
                // Uses the position polled in the first frame without a touch.
                touchUp(x, y, 0, 0);
                wasTouched = false;
            }
        }
    }
}
