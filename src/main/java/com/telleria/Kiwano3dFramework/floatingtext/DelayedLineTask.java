/*
 * Timer task for one line of a showLines batch. When it fires, it adds the line as a label at the
 * batch's position, unless the batch has been superseded since the task was scheduled.
 */
package com.telleria.Kiwano3dFramework.floatingtext;

import com.badlogic.gdx.utils.Timer;

class DelayedLineTask extends Timer.Task {

    final LabelQueue owner;
    private final int expectedCounter;
    private final String text;
    private final float delay;
    private final float x;
    private final float y;

    DelayedLineTask(LabelQueue owner, int expectedCounter, String text, float delay, float x, float y) {
        this.owner = owner;
        this.expectedCounter = expectedCounter;
        this.text = text;
        this.delay = delay;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // counter changes on every enqueue and every shiftCounter, so a newer batch or an update
        // call cancels the lines of an older batch that have not been shown yet.
        boolean isOutdated = owner.counter != expectedCounter;
        if(!isOutdated) {
            owner.owner.addLabel(text, delay, x, y);
        }
    }
}
