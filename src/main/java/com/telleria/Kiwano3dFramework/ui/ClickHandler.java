package com.telleria.Kiwano3dFramework.ui;

/**
 * Receives the clicks on a widget. x and y are the click position in stage coordinates.
 */
public interface ClickHandler {

    void onClick(Rectangle2 source, float x, float y);
}
