package com.telleria.Kiwano3dFramework.input.gestures;

/**
 * One finger of a TwoFingerDetector: its pointer id (-1 while up), press point and current point.
 */
class TrackedPointer {
    final TwoFingerDetector owner;
    int id = -1;
    int x, y;
    int startX, startY;

    TrackedPointer(TwoFingerDetector owner) {
        this.owner = owner;
    }

    boolean isPressed() {
        return id != -1;
    }

    void press(int x, int y, int pointer) {
        startX = x;
        startY = y;
        this.x = x;
        this.y = y;
        id = pointer;
    }

    void move(int x, int y) {
        this.x = x;
        this.y = y;
    }

    void release() {
        id = -1;
    }
}
