package com.telleria.Kiwano3dFramework.KiwanoUtils.actions;

/**
 * Something to be done, known by its id; an {@link ActionQueue} hands it to the listeners
 * registered for that id.
 */
public class Action {
    private final int id;

    public Action(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
