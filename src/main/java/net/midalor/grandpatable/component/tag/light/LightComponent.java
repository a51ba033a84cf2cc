package net.midalor.grandpatable.component.tag.light;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

/**
 * The glow drawn under a lamp: the name of its 3D asset, or "" for no glow.
 */
public class LightComponent implements Component {
    private final String textureName;

    public LightComponent(String textureName) {
        this.textureName = textureName;
    }

    public String getTextureName() {
        return textureName;
    }
}
