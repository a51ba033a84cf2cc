/*
 * Counts moves and keeps an ordered stack, with initial capacity 40, of saved counts. step
 * increments the count, save pushes it, and undo pops the last saved count back into it. When
 * nothing is saved, undo leaves the count unchanged.
 */
package net.midalor.grandpatable.history;

import com.badlogic.gdx.utils.Array;

class MoveHistory {
    private int moves = 0;
    private Array history = new Array(true, 40);
    
    public void reset() {
        moves = 0;
        history.clear();
    }
    
    void step() {
        moves++;
    }
    
    void save() {
        history.add(moves);
    }
    
    void undo() {
        if (history.size > 0) {
            moves = (Integer) history.pop();
        }
    }
}
