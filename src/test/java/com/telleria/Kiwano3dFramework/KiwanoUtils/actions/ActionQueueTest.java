/*
 * Uses the queue from ActionQueueHolder with two listeners, one on id 100 and one on id 4. execute
 * delivers at once while post waits for process, and each action reaches only the listeners of its
 * own id.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils.actions;

import static org.junit.Assert.assertEquals;

import com.telleria.Kiwano3dFramework.KiwanoUtils.events.Message;
import com.telleria.Kiwano3dFramework.KiwanoUtils.requests.PlatformRequest;

import java.util.ArrayList;
import java.util.List;

import net.midalor.grandpatable.input.ActionQueueHolder;

import org.junit.Test;

/**
 * The shared action queue: requests and posted messages reach only the listeners of their id.
 */
public class ActionQueueTest {

    @Test
    public void actionsReachTheListenersOfTheirIdAndPostedOnesWaitForProcess() {
        ActionQueue queue = ActionQueueHolder.getQueue();
        List<Action> platform = new ArrayList<Action>();
        List<Action> menu = new ArrayList<Action>();
        queue.addListener(platform::add, 100);
        queue.addListener(menu::add, 4);

        PlatformRequest request = new PlatformRequest(100);
        // execute delivers synchronously, so the list is checked straight after the call.
        queue.execute(request);
        assertEquals(List.of(request), platform);
        assertEquals(0, menu.size());

        Message message = new Message(4);
        queue.post(message);
        assertEquals(0, menu.size());
        // A second process call must not deliver the message again, so the list holds it once.
        queue.process();
        queue.process();
        assertEquals(List.of(message), menu);
        // The platform listener still holds only the request, because the id 4 message never
        // reached it.
        assertEquals(1, platform.size());
    }
}
