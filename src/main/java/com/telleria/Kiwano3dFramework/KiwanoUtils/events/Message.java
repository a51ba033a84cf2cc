package com.telleria.Kiwano3dFramework.KiwanoUtils.events;

import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.Action;

/**
 * A message known by its id, posted on the game's action queue and delivered on its next process.
 */
public class Message extends Action {
    public Message(int id) {
        super(id);
    }
}
