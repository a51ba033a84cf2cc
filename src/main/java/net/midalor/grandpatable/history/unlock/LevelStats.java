/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package net.midalor.grandpatable.history.unlock;

public class LevelStats {
    
}
