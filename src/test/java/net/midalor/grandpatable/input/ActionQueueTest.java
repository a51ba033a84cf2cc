/*
 * Checks that deferred box moves are replayed first-in, first-out, and that a second push for the
 * box already at the queue's tail replaces its direction instead of adding an entry.
 */
package net.midalor.grandpatable.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telleria.Kiwano3dFramework.grid.Direction;

import java.util.UUID;

import org.junit.Test;

/**
 * The board's deferred touches: replayed in push order, the latest direction of one box kept.
 */
public class ActionQueueTest {

    @Test
    public void replaysInOrderAndKeepsOnlyTheLatestDirectionOfTheTailBox() {
        ActionQueue queue = new ActionQueue();
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        queue.push(first, Direction.NORTH);
        queue.push(second, Direction.NORTH);
        // This push names the tail box again, so it only changes that entry's direction to EAST.
        queue.push(second, Direction.EAST);

        QueueEntry a = queue.pop();
        QueueEntry b = queue.pop();
        assertEquals(first, a.entityId);
        assertEquals(second, b.entityId);
        assertEquals(Direction.EAST, b.direction);
        // Three pushes left two entries, so two pops empty the queue.
        assertTrue(queue.isEmpty());
    }
}
