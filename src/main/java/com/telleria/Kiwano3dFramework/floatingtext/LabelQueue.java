/*
 * Schedules the lines of a batch one after another on the libGDX Timer. Each line is stamped with
 * the batch number, which DelayedLineTask checks before showing it.
 */
package com.telleria.Kiwano3dFramework.floatingtext;

import com.badlogic.gdx.utils.Timer;

public class LabelQueue {

    ScrollingTextLayer owner;
    int counter;

    LabelQueue(ScrollingTextLayer owner) {
        this.owner = owner;
        counter = -1;
    }

    // lines already scheduled no longer match the counter and are skipped
    void shiftCounter() {
        // For example, 3 becomes -47, so tasks stamped 3 fail the check and the next batch is
        // stamped -46.
        counter -= 50;
    }

    void enqueue(float delay,  float interval, float x, float y, String... lines) {
        counter++;
        float offset = 0;
        for (String line : lines) {
            scheduleLine(x, y, offset, delay, line, counter);
            // For example, delay 2, interval 0.5 and three lines show at 0, 2.5 and 5.
            offset += delay + interval;
        }
    }

    private void scheduleLine(float x, float y, float time, float delay, String line, int currentPacketNo) {
        Timer.schedule(new DelayedLineTask(this, currentPacketNo, line, delay, x, y), time);
    }
}
