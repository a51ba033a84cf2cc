/*
 * One deferred touch: a mutable entity id and direction, plus the queue that created it.
 */
package net.midalor.grandpatable.input;

import com.telleria.Kiwano3dFramework.grid.Direction;

import java.util.UUID;

class QueueEntry {

  final ActionQueue owner;
  UUID entityId;
  Direction direction;

  QueueEntry(final ActionQueue owner, UUID entityId, Direction direction) {
    this.owner = owner;
    this.entityId = entityId;
    this.direction = direction;
  }
}
