/*
 * Base touchable item for the minigame that keeps its own list of accepted screen states, separate
 * from the ids passed to MenuItem. isAccepted reports true only when the screen's current state is
 * in that list. The setters let the factory and subclasses place and size items and replace that
 * list as the game moves on.
 */
package net.midalor.grandpatable.minigame;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import net.midalor.grandpatable.input.scene.MenuItem;

public class InteractiveItem extends MenuItem {
    KiwanoScreen screen;
    int selectedId;
    /**
     * Starts empty and is filled only through setSingleId or setIds, each of which clears the list
     * before adding.
     */
    Array<Integer> acceptedIds;

    public InteractiveItem(KiwanoScreen stage, MutableVector position, float size, float length, String id, Integer... ids) {
        super(stage, position, size, length, id, ids);
        this.screen = stage;
        selectedId = -1;
        width = 1f;
        acceptedIds = new Array<Integer>(5);
    }

    public void setSingleId(int id) {
        acceptedIds.clear();
        this.acceptedIds.add(id);
    }

    public void setIds(Integer... ids) {
        acceptedIds.clear();
        acceptedIds.addAll(ids);
    }

    public void setPosition(float x, float y, float z) {
        this.positionX = x;
        this.positionY = y;
        this.positionZ = z;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public boolean isAccepted() {
        // The identity flag false makes contains compare with equals, so a boxed state such as 401
        // matches a stored 401 by value even when the two are different Integer objects.
        return acceptedIds.contains(screen.getState(), false);
    }

}
