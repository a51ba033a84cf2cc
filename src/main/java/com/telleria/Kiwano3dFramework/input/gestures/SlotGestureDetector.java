package com.telleria.Kiwano3dFramework.input.gestures;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.input.GestureListener;

/**
 * Reports pans of the tracked pointers.
 */
public class SlotGestureDetector implements GestureListener {
    private GestureEvents listener;
    private Array slots;

    /**
     * The number of tracked pointers is fixed here. Presses beyond it are ignored until a slot
     * frees.
     */
    public SlotGestureDetector(int pointers, int tolerance, GestureEvents listener) {
        this.listener = listener;
        slots = new Array(pointers);
        createSlots(pointers, tolerance);
    }

    private void createSlots(int pointers, int tolerance) {
        for (int i = 0; i < pointers; i++) {
            slots.add(new DeltaSlot(this, tolerance));
        }
    }

    /**
     *
     * @param screenX X screen coordinates of pressed point.
     * @param screenY Y screen coordinates of pressed point.
     */
    @Override
    public boolean onPress(int screenX, int screenY, int pointer, int button) {
        // A press takes the first free slot, marked by id -1.
        for (DeltaSlot current : (Iterable<DeltaSlot>) slots) {
            if (current.id == -1) {
                current.press(screenX, screenY, pointer);
                break;
            }
        }

        return false;
    }

    /**
     *
     * @param screenX X screen coordinates of dragged point.
     * @param screenY Y screen coordinates of dragged point.
     */
    @Override
    public boolean onDrag(int screenX, int screenY, int pointer) {
        for (DeltaSlot current : (Iterable<DeltaSlot>) slots) {
            // Matched by pointer id, so drags of untracked pointers are dropped.
            if (current.id == pointer) {
                current.move(screenX, screenY, listener);
                break;
            }
        }

        return false;
    }

    /**
     *
     * @param screenX X screen coordinates of hovered point.
     * @param screenY Y screen coordinates of hovered point.
     */
    @Override
    public boolean onHover(int screenX, int screenY) {
        return false;
    }

    /**
     *
     * @param screenX X screen coordinates of released point.
     * @param screenY Y screen coordinates of released point.
     */
    @Override
    public boolean onRelease(int screenX, int screenY, int pointer, int button) {
        for (DeltaSlot current : (Iterable<DeltaSlot>) slots) {
            // Only the first slot with this id is freed.
            if (current.id == pointer) {
                current.release();
                break;
            }
        }

        return false;
    }
}
