package com.telleria.Kiwano3dFramework.KiwanoUtils.actions;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

/**
 * Hands each action to the listeners registered for its id, in registration order: at once with
 * execute, or on the next process with post.
 */
public class ActionQueue {
    private final IntMap<Array<ActionListener>> listeners = new IntMap<Array<ActionListener>>();
    private final Array<Action> posted = new Array<Action>();

    public void addListener(ActionListener listener, int actionId) {
        Array<ActionListener> forId = listeners.get(actionId);
        if (forId == null) {
            forId = new Array<ActionListener>();
            listeners.put(actionId, forId);
        }
        forId.add(listener);
    }

    /**
     * Dispatches the action now; an id nobody listens for is dropped.
     */
    public void execute(Action action) {
        Array<ActionListener> forId = listeners.get(action.getId());
        if (forId != null) {
            for (int i = 0; i < forId.size; i++) {
                forId.get(i).onAction(action);
            }
        }
    }

    /**
     * Keeps the action until the next process.
     */
    public void post(Action action) {
        posted.add(action);
    }

    /**
     * Dispatches the actions posted so far, oldest first; those posted meanwhile wait for the next
     * call.
     */
    public void process() {
        Array<Action> due = new Array<Action>(posted);
        posted.clear();
        for (int i = 0; i < due.size; i++) {
            execute(due.get(i));
        }
    }
}
