package com.telleria.Kiwano3dFramework.ui.widgets;

/**
 * Runs when the scene shows or hides a widget. state is the state the scene enters and
 * previousState the one it leaves. One instance may serve many widgets.
 */
public interface Effect {

    void onShow(MenuScene scene, ClickableWidget widget, int state, int previousState);

    void onHide(MenuScene scene, ClickableWidget widget, int state, int previousState);
}
