/*
 * Timer task that starts one label's fade-out; showLabel schedules it 1 + delay after the label
 * appears.
 */
package com.telleria.Kiwano3dFramework.floatingtext;

import com.badlogic.gdx.utils.Timer;

class RemoveLabelTask extends Timer.Task {

    final ScrollingTextLayer owner;
    private final TextLabel label;

    RemoveLabelTask(ScrollingTextLayer owner, TextLabel label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void run() {
        owner.hideLabel(label);
    }
}
