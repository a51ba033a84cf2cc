package com.telleria.Kiwano3dFramework.ui.widgets;

/**
 * Content that the screen scrolls with horizontal drags.
 */
public interface Scrollable {

    /**
     * Moves the content by a drag of dx stage units.
     * @return false when the content takes no drags now.
     */
    boolean scroll(float dx);

    /** Ends a drag. */
    void release();

    /** Moves to the page with this index. */
    void setIndex(int index);

    /** Advances the movement by delta seconds. */
    void update(float delta);
}
