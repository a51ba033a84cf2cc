/*
 * Detects long presses for up to a fixed number of pointers. Each press takes the first free
 * TimedSlot and schedules a ReleaseTask. Drags let the slot cancel itself when the pointer leaves
 * its tolerance box, and a release frees the slot. When the task runs after the delay, a slot
 * still holding that pointer reports the long press.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.input.GestureListener;

/**
 * Tracks pressed pointers and reports long presses.
 */
public class PointerPool implements GestureListener {
    GestureEvents listener;
    private float releaseDelay;
    Array slots;

    public PointerPool(int pointers, int tolerance, float releaseDelay, GestureEvents listener) {
        this.listener = listener;
        this.releaseDelay = releaseDelay;

        slots = new Array(pointers);
        initSlots(pointers, tolerance, releaseDelay);
    }

    private void initSlots(int pointers, int tolerance, float releaseDelay) {
        for (int i = 0; i < pointers; i++) {
            slots.add(new TimedSlot(this, tolerance, releaseDelay));
        }
    }

    @Override
    public boolean onPress(int screenX, int screenY, int pointer, int button) {
       // If every slot is busy the press is not tracked; the task below is scheduled anyway.
       for(TimedSlot current : (Iterable<TimedSlot>) slots) {
           if (current.id == -1) {
               current.press(screenX, screenY, pointer);
               break;
           }
       }

        // Checks the hold again shortly after the delay has passed.
        Timer.schedule(new ReleaseTask(this, pointer), releaseDelay + 0.05f);
        return false;
    }

    @Override
    public boolean onDrag(int screenX, int screenY, int pointer) {
       for (TimedSlot current : (Iterable<TimedSlot>) slots) {
           if (current.id == pointer) {
               current.move(screenX, screenY, listener);
               break;
           }
       }

        return false;
    }

    @Override
    public boolean onHover(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean onRelease(int screenX, int screenY, int pointer, int button) {
        // A release frees the slot, so a task still pending for that pointer finds nothing to
        // report.
        for (TimedSlot current : (Iterable<TimedSlot>) slots) {
            if (current.id == pointer) {
                current.release();
                break;
            }
        }

        return false;
    }
}
