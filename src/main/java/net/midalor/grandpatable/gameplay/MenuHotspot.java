package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.input.scene.Hotspot;

/**
 * The "back" point of the room, placed by MenuSceneBuilder: while it is in the camera's view in play,
 * the camera controller keeps the default pose.
 */
class MenuHotspot extends Hotspot {

    MenuHotspot(MenuSceneBuilder owner) {
        super("back");
    }
}
