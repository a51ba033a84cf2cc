package com.telleria.Kiwano3dFramework.ui.widgets;

/**
 * The scene that shows and hides widgets and passes itself to their effects (a KiwanoScreen).
 */
public interface MenuScene {
}
