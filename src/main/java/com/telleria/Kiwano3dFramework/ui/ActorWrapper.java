package com.telleria.Kiwano3dFramework.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A scene2d actor as a Rectangle2: it starts with the actor's bounds, and its bounds, scale,
 * rotation, colour and visibility are copied to the actor when they change.
 */
public class ActorWrapper extends Rectangle2 {

    private final Actor actor;

    public ActorWrapper(Actor actor) {
        this.actor = actor;
        x = actor.getX();
        y = actor.getY();
        width = actor.getWidth();
        height = actor.getHeight();
    }

    @Override
    public Actor getActor() {
        return actor;
    }

    @Override
    protected void layout() {
        actor.setBounds(x, y, width, height);
        actor.setScale(scaleX, scaleY);
        actor.setRotation(rotation);
    }

    @Override
    protected void paint() {
        actor.setColor(color.r * tint.r, color.g * tint.g, color.b * tint.b, color.a * tint.a);
        actor.setVisible(visible);
    }
}
