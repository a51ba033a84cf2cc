/*
 * Follows the first two pressed pointers and ignores any further ones. When the second goes down,
 * it records the distance between their start points, and each later drag reports the current
 * distance against it as a pinch. The midpoint of the two is fed as a single pointer to an
 * internal SlotGestureDetector, whose pans come back through ForwardingListener as two-finger
 * pans. The first release of either finger ends the gesture.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.input.GestureListener;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;

/**
 * Reports pinches and two-finger pans.
 */
public class TwoFingerDetector implements GestureListener {
    private TrackedPointer first, second;
    private Array pointers;
    private boolean pinching;
    private boolean active;
    private float startDistance;

    GestureEvents listener;
    private SlotGestureDetector pointerSet;

    TwoFingerDetector(GestureEvents listener) {
        this.listener = listener;

        this.first = new TrackedPointer(this);
        this.second = new TrackedPointer(this);
        this.pointers = new Array(2);
        this.pointers.add(first);
        this.pointers.add(second);

        this.pinching = false;
        this.active = false;

        // One slot with tolerance 5, which DeltaSlot halves, so the midpoint must move past that
        // small box before pans are reported.
        pointerSet = new SlotGestureDetector(1, 5, new ForwardingListener(this));
    }

    /**
     *
     * @param x X screen coordinates of pressed point.
     * @param y Y screen coordinates of pressed point.
     */
    @Override
    public boolean onPress(int x, int y, int pointer, int button) {
        boolean watching = first.isPressed() && second.isPressed();

        if (watching) {
            return false;
        }

        for (TrackedPointer current : (Iterable<TrackedPointer>) pointers) {
            if (!current.isPressed()) {
                current.press(x, y, pointer);
                break;
            }
        }

        boolean twoPressed = first.isPressed() && second.isPressed();

        if (twoPressed) {
            pinching = true;
            active = true;
            startDistance = GeometryUtils.distance(first.startX, first.startY, second.startX, second.startY);

            // Midpoint of the two fingers, truncated to int below; for example, 100 and 300 give
            // 200. The fixed id 150 ties the press, drag and release of the midpoint to the same
            // slot.
            float midX = first.x + (second.x - first.x) / 2f;
            float midY = first.y + (second.y - first.y) / 2f;
            pointerSet.onPress((int) midX, (int) midY, 150, button);
        }

        return false;
    }

    /**
     *
     * @param x X screen coordinates of dragged point.
     * @param y Y screen coordinates of dragged point.
     */
    @Override
    public boolean onDrag(int x, int y, int pointer) {
        boolean twoPressed = first.isPressed() && second.isPressed();

        if (twoPressed) {
            for (TrackedPointer current : (Iterable<TrackedPointer>) pointers) {
                if (current.id == pointer) {
                    current.move(x, y);
                }
            }

            float pinchDistance = GeometryUtils.distance(first.x, first.y, second.x, second.y);
            // pinching is true only for the first report after both fingers are down; for example,
            // a start distance of 100 with the fingers now 150 apart gives onPinch(false, 100,
            // 150) on later drags.
            listener.onPinch(pinching, startDistance, pinchDistance);
            pinching = false;

            float midX = first.x + (second.x - first.x) / 2f;
            float midY = first.y + (second.y - first.y) / 2f;
            pointerSet.onDrag((int) midX, (int) midY, 150);
        }

        return false;
    }

    /**
     *
     * @param x X screen coordinates of hovered point.
     * @param y Y screen coordinates of hovered point.
     */
    @Override
    public boolean onHover(int x,  int y) {
        return false;
    }

    /**
     *
     * @param x X screen coordinates of released point.
     * @param y Y screen coordinates of released point.
     */
    @Override
    public boolean onRelease(int x, int y, int pointer, int button) {
        for (TrackedPointer current : (Iterable<TrackedPointer>) pointers) {
            if (current.id == pointer) {
                current.release();
            }
        }

        boolean oneReleased = first.isPressed() && second.isPressed() ? false : true;

        // active makes the end fire once, when the pair first drops below two, and it is set again
        // only when two are pressed.
        if (oneReleased && active) {
            pointerSet.onRelease(x, y, 150, 0);
            active = false;
            listener.onPinchEnd();
        }

        return false;
    }
}
