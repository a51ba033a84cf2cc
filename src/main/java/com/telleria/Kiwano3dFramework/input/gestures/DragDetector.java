/*
 * Watches one drag at a time. The press sets a start point, and each drag adds a speed sample per
 * axis. The first drag that leaves the start area while the averaged speed is above minSpeed
 * reports a fling, and a release after a fling reports its end once. Every method returns false,
 * so the dispatcher never stops other listeners because of this detector.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

import com.badlogic.gdx.Gdx;
import com.telleria.Kiwano3dFramework.input.GestureListener;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.VelocityTracker;

/**
 * Reports a fling when a drag leaves the start area fast enough.
 */
public class DragDetector implements GestureListener {
    private int startX, startY;
    private int lastX, lastY;
    private  boolean dragging;
    private boolean armed;
    private boolean fired;
    private GestureEvents listener;
    private int areaWidth, areaHeight;
    private int minSpeed;
    boolean resetOnDrag;
    VelocityTracker xVelocity;
    VelocityTracker yVelocity;

    DragDetector(int areaWidth, int areaHeight, int minSpeed, boolean resetOnDrag, GestureEvents listener) {
        this.listener = listener;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.minSpeed = minSpeed;
        this.resetOnDrag = resetOnDrag;

        xVelocity = new VelocityTracker(5);
        yVelocity = new VelocityTracker(5);
        xVelocity.reset();
        yVelocity.reset();
    }

    @Override
    public boolean onPress(int screenX, int screenY, int pointer, int button) {
        startX = screenX;
        startY = screenY;
        lastX = screenX;
        lastY = screenY;

        dragging = false;
        armed = false;
        fired = false;

        // Clears samples from the previous gesture so the first fling check uses only this drag's
        // speeds.
        xVelocity.reset();
        yVelocity.reset();

        return false;
    }

    @Override
    public boolean onDrag(int screenX, int screenY, int pointer) {
        updateVelocity(screenX, screenY);

        // The area test runs only until the point first leaves the area, so without resetOnDrag at
        // most one fling can be reported per press.
        if (!dragging) {
            dragging = isOutsideArea(screenX, screenY);

            // With resetOnDrag the start area moves to the point where the drag left it and
            // tracking restarts, so a long drag can report several flings, each one area away from
            // the last.
            if (resetOnDrag && dragging) {
                startX = screenX;
                startY = screenY;

                dragging = false;

                xVelocity.reset();
                yVelocity.reset();
            }
        }

        lastX = screenX;
        lastY = screenY;

        return false;
    }

    /**
     * Returns true once the point leaves the start area; reports a fling if the speed is high enough.
     */
    private boolean isOutsideArea(int currentX, int currentY) {
        // The local named outside is true when isInsideArea returns false.
        boolean outside = GeometryUtils.isInsideArea(currentX, currentY, startX, startY, areaWidth, areaHeight) ? false : true;
        float xSpeed = xVelocity.getAverage();
        float ySpeed = yVelocity.getAverage();
        // Compares the sum of absolute axis speeds with minSpeed. For example, speeds of 300 and
        // -400 px/s give 700, which fires when minSpeed is below 700.
        boolean fastEnough = (GeometryUtils.abs(xSpeed) + GeometryUtils.abs(ySpeed)) > minSpeed;

        if (outside && fastEnough) {
            listener.onFling(xSpeed, ySpeed);
            armed = true;
        }

        return outside;
    }

    private void updateVelocity(int screenX, int screenY) {
        int difX = screenX - lastX;
        int difY = screenY - lastY;

        // Speed is the pixels moved since the last drag divided by the frame time; for example, 12
        // px in a 0.016 s frame gives 750 px/s. Each drag adds one sample per axis.
        float velocityX = (difX * 1.0f) / Gdx.graphics.getDeltaTime();
        float velocityY = (difY * 1.0f) / Gdx.graphics.getDeltaTime();

        xVelocity.addSample(velocityX);
        yVelocity.addSample(velocityY);
    }

    @Override
    public boolean onHover(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean onRelease(int screenX, int screenY, int pointer, int button) {
        // fired keeps a second release of the same press from reporting the end again; onPress
        // clears both flags.
        if (armed && !fired) {
            listener.onFlingEnd();
            fired = true;
        }

        return false;
    }
}
