package com.telleria.Kiwano3dFramework.ui.widgets;

/**
 * One scroll: the wheel amounts, or the distance a drag covered in stage units.
 */
public class ScrollEvent {

    public final float amountX;
    public final float amountY;

    public ScrollEvent(float amountX, float amountY) {
        this.amountX = amountX;
        this.amountY = amountY;
    }
}
