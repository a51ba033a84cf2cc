package net.midalor.grandpatable.gameplay;

import com.badlogic.gdx.math.MathUtils;
import com.telleria.Kiwano3dFramework.math.MutableVector;

import net.midalor.grandpatable.input.scene.MenuItem;

/**
 * The ladybug on the Sokoban box: a menu item that crawls round a small circle about the point it
 * is given, a full turn every ten seconds.
 */
class LadybugItem extends MenuItem {
    private static final float RADIUS = 0.08f;
    private final MutableVector centre;
    private float angle;

    LadybugItem(LevelBuilder owner, GameScreen screen, MutableVector position, float size, float length, String id,
            Integer... ids) {
        super(screen, position, size, length, id, ids);
        centre = new MutableVector(position);
    }

    @Override
    public void advance(float delta) {
        angle += delta * MathUtils.PI2 / 10f;
        getPosition().set(centre.x + RADIUS * MathUtils.cos(angle), centre.y, centre.z + RADIUS * MathUtils.sin(angle));
    }
}
