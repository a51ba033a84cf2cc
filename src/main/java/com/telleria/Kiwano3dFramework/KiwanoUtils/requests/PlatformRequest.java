package com.telleria.Kiwano3dFramework.KiwanoUtils.requests;

import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.Action;

/**
 * An action the game asks the platform side to carry out; the Android starter listens for its id.
 */
public class PlatformRequest extends Action {
    public PlatformRequest(int id) {
        super(id);
    }
}
