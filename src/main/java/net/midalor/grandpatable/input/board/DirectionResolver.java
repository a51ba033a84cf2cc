/*
 * Gives other code a read-only view of the live BoxGestureMover: start cell, current touch cell,
 * activity and per-side slot counts. Each value is read from the mover on every call.
 */
package net.midalor.grandpatable.input.board;

import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.Direction;

public class DirectionResolver {

  private EntityWorld entityManager;
  private BoxGestureMover gesture;

  DirectionResolver(BoxGestureMover gesture, EntityWorld entityManager) {
    this.gesture = gesture;
    this.entityManager = entityManager;
  }

  public int getStartX() {
    // startPoint is null outside a gesture, so callers check isActive first.
    return gesture.startPoint.getX();
  }

  public int getStartY() {
    // Reports the grid layer (Z) as Y. The same holds for getCurrentY.
    return gesture.startPoint.getZ();
  }

  /**
   * The current getters return the current touch point, not a difference from the start.
   */
  public int getCurrentX() {
    return gesture.getCurrentX();
  }

  public int getCurrentY() {
    return gesture.getCurrentY();
  }

  public boolean isActive() {
    return gesture.isActive();
  }

  /**
   * The slot counts keep the last gesture's values after it ends.
   */
  public int getNorthSlots() {
    return gesture.northSlots;
  }

  public int getSouthSlots() {
    return gesture.southSlots;
  }

  public int getEastSlots() {
    return gesture.eastSlots;
  }

  public int getWestSlots() {
    return gesture.westSlots;
  }

  public int getSlotsFor(Direction direction) {
    // Returns -1 for any direction other than the four compass sides, such as UNKNOWN.
    int value = -1;
    switch (direction) {
      case NORTH:
        value = getNorthSlots();
        break;
      case SOUTH:
        value = getSouthSlots();
        break;
      case EAST:
        value = getEastSlots();
        break;
      case WEST:
        value = getWestSlots();
        break;
      default:
        break;
    }

    return value;
  }

}
