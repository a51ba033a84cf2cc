package com.telleria.Kiwano3dFramework.KiwanoUtils.actions;

/**
 * Receives the actions of the ids it is registered for on an {@link ActionQueue}.
 */
public interface ActionListener {
    void onAction(Action action);
}
