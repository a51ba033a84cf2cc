package com.telleria.Kiwano3dFramework.ecs.components;

import com.telleria.Kiwano3dFramework.ecs.core.Component;

/**
 * Names the 3D model asset an entity is drawn with.
 */
public class ModelComponent implements Component {
    private final String modelName;

    public ModelComponent(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
