package com.telleria.Kiwano3dFramework.ui.widgets;

/**
 * Told when the screen is scrolled: direction is the sign of the movement, pointer the touch that
 * made it (0 for a mouse wheel).
 */
public interface ScrollListener {

    void onScroll(int direction, int pointer, ScrollEvent event);
}
