package com.telleria.Kiwano3dFramework.ecs.core;

/**
 * A system that advances once per frame.
 */
public interface Steppable {

    void step(float delta);
}
