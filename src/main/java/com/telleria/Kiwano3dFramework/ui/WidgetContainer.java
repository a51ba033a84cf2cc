package com.telleria.Kiwano3dFramework.ui;

import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;

/**
 * Something widgets can be attached to; KiwanoScreen is one.
 */
public interface WidgetContainer {

    /** Registers the widget and adds its actor to the stage. */
    void attachSprites(ClickableWidget widget);
}
