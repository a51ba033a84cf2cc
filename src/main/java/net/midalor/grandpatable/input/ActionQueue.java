/*
 * A small first-in, first-out queue of deferred touches, each an entity id with a direction, in
 * which a repeated push for the same entity replaces the tail entry.
 */
package net.midalor.grandpatable.input;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.grid.Direction;

import java.util.UUID;

class ActionQueue {


  Array<QueueEntry> entries;

  ActionQueue() {
    entries = new Array<QueueEntry>(5);
  }

  void clear() {
    entries.clear();
  }

  void push(UUID entityId, Direction direction) {
    // Only the newest entry is compared, so pushes for A, B, A keep all three entries.
    if (!isEmpty() && entries.peek().entityId == entityId) {
      entries.pop();
    }
    entries.add(new QueueEntry(this, entityId, direction));
  }

  boolean isEmpty() {
    return entries.size == 0;
  }

  QueueEntry pop() {
    // Takes from the front, so callers check isEmpty first.
    return entries.removeIndex(0);
  }
}
