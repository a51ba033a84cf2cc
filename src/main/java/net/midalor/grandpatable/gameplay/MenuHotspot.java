package net.midalor.grandpatable.gameplay;

import net.midalor.grandpatable.input.scene.Hotspot;

/**
 * The "back" point of the room, placed by LevelBuilder: while it is in the camera's view in play,
 * the camera controller keeps the default pose.
 */
class MenuHotspot extends Hotspot {

    MenuHotspot(LevelBuilder owner) {
        super("back");
    }
}
