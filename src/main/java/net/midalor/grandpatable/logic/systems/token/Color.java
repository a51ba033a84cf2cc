/*
 * The token colors; tokens join a group for clearing only when their colors are equal.
 */
package net.midalor.grandpatable.logic.systems.token;

public enum Color {

    UNKNOWN,
    RED,
    GREEN,
    BLUE,
    YELLOW,
    VIOLET,
    BLACK, AZURE;
}
