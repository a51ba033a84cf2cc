package com.telleria.Kiwano3dFramework.KiwanoUtils.events;

import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.Action;

/**
 * A scene event known by its id.
 */
public class KiwanoEvent extends Action {
    public KiwanoEvent(int id) {
        super(id);
    }
}
