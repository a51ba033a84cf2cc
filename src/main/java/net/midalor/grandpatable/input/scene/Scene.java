package net.midalor.grandpatable.input.scene;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;

import java.util.ArrayList;
import java.util.Iterator;

import net.midalor.grandpatable.GameRegistry;

/**
 * The 3-D menu scene: the hotspots and menu items of the room, kept apart from the entities of the
 * world it is built for. A tap (a touch released near where it went down) casts a ray from the
 * registry's camera and touches the nearest menu item that is shown, accepts it and is listened to:
 * an item that nothing listens to is scenery, and a tap passes by it. A tap that the screen has
 * used (it has the finger-up first: GrandpaGame registers it before it is shown and makes this
 * scene) does not reach the room.
 */
public class Scene extends InputAdapter implements Iterable<Hotspot> {
    /** Pixels a touch may travel and still be a tap. */
    private static final int TAP_DISTANCE = 20;

    private final ArrayList<Hotspot> hotspots = new ArrayList<Hotspot>();
    private final Vector3 hit = new Vector3();
    private final KiwanoScreen screen;
    private int downX, downY;

    public Scene(EntityWorld world, KiwanoScreen screen) {
        this.screen = screen;
    }

    public void add(Hotspot hotspot) {
        hotspots.add(hotspot);
    }

    @Override
    public Iterator<Hotspot> iterator() {
        return hotspots.iterator();
    }

    public void advance(float delta) {
        for (int i = 0; i < hotspots.size(); i++) {
            hotspots.get(i).advance(delta);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        downX = screenX;
        downY = screenY;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (screen.isTouchUsed() || Math.abs(screenX - downX) > TAP_DISTANCE || Math.abs(screenY - downY) > TAP_DISTANCE) {
            return false;
        }
        Ray ray = GameRegistry.getInstance().getCameraRig().getCamera().getPickRay(screenX, screenY);
        MenuItem nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (Hotspot hotspot : hotspots) {
            if (hotspot instanceof MenuItem) {
                MenuItem item = (MenuItem) hotspot;
                if (item.isVisible() && item.isAccepted() && item.listeners.size > 0
                        && Intersector.intersectRaySphere(ray, item.getPosition(), item.size, hit)
                        && ray.origin.dst2(hit) < nearestDistance) {
                    nearest = item;
                    nearestDistance = ray.origin.dst2(hit);
                }
            }
        }
        if (nearest == null) {
            return false;
        }
        nearest.touch();
        return true;
    }
}
