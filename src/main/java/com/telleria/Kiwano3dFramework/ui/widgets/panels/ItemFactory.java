package com.telleria.Kiwano3dFramework.ui.widgets.panels;

import com.telleria.Kiwano3dFramework.ui.ActorWrapper;

/**
 * Builds the item for an index of a ScrollPanel, with its own click handler.
 */
public interface ItemFactory {

    ActorWrapper createItem(int index);
}
