/*
 * Timer task that, once run, looks up the slot now holding the given pointer id and lets it decide
 * whether the hold became a long press; if no slot matches, nothing happens.
 */
package com.telleria.Kiwano3dFramework.input.gestures;

import com.badlogic.gdx.utils.Timer;

/**
 * Checks the hold of one pointer after the release delay.
 */
class ReleaseTask extends Timer.Task {
    final PointerPool pool;
    private final int slotId;

    ReleaseTask(PointerPool pool, int slotId) {
        this.pool = pool;
        this.slotId = slotId;
    }

    @Override
    public void run() {
        for(TimedSlot current : (Iterable<TimedSlot>) pool.slots) {
            if (current.id == slotId) {
                current.checkHold(pool.listener);
                break;
            }
        }
    }
}
