/*
 * Holds minigame progress. The book flag starts from GameData and is written back to it, so it
 * carries over into a new state; the key flag starts false each time and is kept only in memory.
 */
package net.midalor.grandpatable.minigame;

import com.badlogic.gdx.utils.Array;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.data.GameData;

class MinigameState {
    Array items;
    boolean keyFound;
    boolean bookFound;

    public MinigameState() {
        GameData data = GameRegistry.getInstance().getGameData();

        items = new Array();
        keyFound = false;
        bookFound = data.isBookFound();
    }

    public void setKeyFound() {
        keyFound = true;
    }

    public boolean isKeyFound() {
        return keyFound;
    }

    public void setBookFound() {
        bookFound = true;
        GameRegistry.getInstance().getGameData().setBookFound(true);
    }

    public boolean isBookFound() {
        return bookFound;
    }
}
