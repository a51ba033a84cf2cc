package net.midalor.grandpatable.config;

/**
 * Screen states in which scene items of the menu table are shown.
 */
public class Layout {
    /**
     * The book on the table: the main menu, from which it is picked, and its own view.
     */
    public static final Integer[] bookIds = { 1, 410 };
    /**
     * The ladybug on the table's corner, seen from the main menu.
     */
    public static final Integer[] LADYBUG_STATES = { 1 };
}
