/*
 * Tracks one drag of a light-tagged box. startGesture records the box's position, which sides have
 * a neighbour and how many slots lie on each of them. onMove turns each new grid cell into a
 * signed offset along one chosen axis, clamped to those slots. finishGesture turns a nonzero
 * offset into a compass direction and sends it as a touch to the shared EntityTouchHandler. A
 * positive offset means NORTH or WEST and a negative one SOUTH or EAST. DirectionResolver reads
 * the package-private points and slot counts directly.
 */
package net.midalor.grandpatable.input.board;

import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.Direction;

import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.component.tag.LightTag;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Board;

public class BoxGestureMover {

  /**
   * The box's PositionComponent as returned by the entity world. finishGesture sets it to null.
   */
  PositionComponent startPoint;
  /**
   * Set only by startGesture, so axis deltas are always measured from the press cell.
   */
  PositionComponent currentPoint;
  /**
   * Signed cell distance from startPoint along the chosen axis. Zero means no move.
   */
  int offset;

  /**
   * Slot counts per side, left at zero for sides without a neighbour.
   */
  int northSlots;
  int eastSlots;
  int southSlots;
  int westSlots;

  UUID entityId;

  private Game layoutModel;
  private EntityWorld entityManager;

  private boolean active = false;
  private boolean hasNorth = false;
  private boolean hasSouth = false;
  private boolean hasEast = false;
  private boolean hasWest = false;

  /**
   * At most one of the two axis flags is true. Both false means no axis has been chosen.
   */
  private boolean vertical = false;
  private boolean horizontal = false;

  private GestureBuffers gestureBuffers;

  BoxGestureMover(Game layoutModel, EntityWorld entityManager, GestureBuffers gestureBuffers) {
    this.layoutModel = layoutModel;
    this.gestureBuffers = gestureBuffers;
    this.entityManager = entityManager;
  }

  public boolean isActive() {
    return active;
  }

  /**
   * Returns the current touch point, not startPoint. DirectionResolver exposes it too.
   */
  int getCurrentX() {
    return currentPoint.getX();
  }

  int getCurrentY() {
    return currentPoint.getZ();
  }

  void startGesture(UUID entityId, PositionComponent touchCell) {
    // Throws for any entity without a LightTag.
    if (!entityManager.hasComponent(entityId, LightTag.class)) {
      throw new IllegalArgumentException(
          "BoxGestureMover.initGesture4Box: inBoxEntity need to have BoxCmp");
    }

    this.entityId = entityId;

    active = true;
    // These fields are reset for each new gesture.
    offset = 0;
    horizontal = false;
    vertical = false;

    this.currentPoint = touchCell;
    // This must be set before scanNeighbours, which reads startPoint.
    this.startPoint =
        entityManager.getComponent(entityId, PositionComponent.class);

    scanNeighbours(entityId);
    computeSlots(entityId);
  }

  private void scanNeighbours(UUID entityId) {
    hasNorth = hasNeighbor(Direction.NORTH, entityId);
    hasSouth = hasNeighbor(Direction.SOUTH, entityId);
    hasEast = hasNeighbor(Direction.EAST, entityId);
    hasWest = hasNeighbor(Direction.WEST, entityId);

    offset = 0;
  }

  private void computeSlots(UUID entityId) {
    northSlots = 0;
    southSlots = 0;
    eastSlots = 0;
    westSlots = 0;

    // A side's slots are counted only when a neighbour was found there, so hasSouth false always
    // leaves southSlots at 0.
    if (hasNorth) {
      northSlots = countSlots(Direction.NORTH, entityId);
    }

    if (hasSouth) {
      southSlots = countSlots(Direction.SOUTH, entityId);
    }

    if (hasWest) {
      westSlots = countSlots(Direction.WEST, entityId);
    }

    if (hasEast) {
      eastSlots = countSlots(Direction.EAST, entityId);
    }
  }

  private int countSlots(Direction direction, UUID entityId) {
    return layoutModel.getBoard().countSlots(direction, entityId);
  }

  private boolean hasNeighbor(Direction direction, UUID entityId) {
    boolean result = false;

    Board board = layoutModel.getBoard();
    // A side with zero slots counts as having no neighbour, without looking up the adjacent cell.
    boolean noSlots = board.countSlots(direction, entityId) == 0;
    if (!noSlots) {
      // Looks up the cell next to startPoint and asks the board whether an entity is there,
      // passing the dragged id along.
      PositionComponent point = board.findNeighbour(direction, startPoint.getX(), startPoint.getY(), startPoint.getZ()).getTransform();
      boolean hasNeighbour = board.hasEntityAt(point.getX(), point.getY(), point.getZ(), entityId);
      result = hasNeighbour ? hasNeighbour : result;
    }

    return result;
  }

  void onMove(int x, int y, int z) {
    // The axis is picked only while none is chosen. It is picked again whenever the clamped offset
    // comes back to zero, so dragging back to the start can switch axes.
    boolean axisLocked = vertical || horizontal;
    if (!axisLocked) {
      updateAxis(x, y, z);
    }

    applyMove(x, y, z);

    if (offset == 0) {
      updateAxis(x, y, z);
    }
  }

  private void updateAxis(int x, int y, int z) {
    // Example: a press cell at column 3, layer 5 with the pointer at 4, 7 gives deltaY 2 and
    // deltaX 1, so the axis is vertical if there is a north or south neighbour.
    int deltaY = z - currentPoint.getZ();
    int deltaX = x - currentPoint.getX();

    if (deltaY == 0 && deltaX == 0) {
      vertical = false;
      horizontal = false;
    } else {
      // The longer delta picks the axis, and a tie favours vertical. With no neighbour on either
      // axis, the previous flags stay as they are.
      if (Math.abs(deltaY) >= Math.abs(deltaX) && (hasNorth || hasSouth)) {
        vertical = true;
        horizontal = false;
      } else if (hasWest || hasEast) {
        horizontal = true;
        vertical = false;
      }
    }
  }

  private void applyMove(int x, int y, int z) {
    // The order matters: raw delta, slot limit, edge reset, then the final snap.
    applyDelta(x, y, z);
    clampToSlots(x, y, z);
    enforceEdges(x, y, z);
    clampOffset();
  }

  private void applyDelta(int x, int y, int z) {
    if (vertical) {
      // The offset is measured from the box's position, not from the press cell.
      offset = z - startPoint.getZ();
    } else if (horizontal) {
      offset = x - startPoint.getX();
    }
  }

  private void clampToSlots(int x, int y, int z) {
    /*
     * Limits the offset to the free slots on the side of the move.
     */
    if (vertical) {
      if (hasNorth) {
        offset = offset > 0 ? GeometryUtils.min(northSlots - 1, offset) : offset;
      }
      if (hasSouth) {
        offset = offset < 0 ? GeometryUtils.max(-southSlots + 1, offset) : offset;
      }
    } else if (horizontal) {
      if (hasWest) {
        offset = offset > 0 ? GeometryUtils.min(westSlots - 1, offset) : offset;
      }
      if (hasEast) {
        offset = offset < 0 ? GeometryUtils.max(-eastSlots + 1, offset) : offset;
      }
    }
  }

  /**
   * Any positive offset becomes exactly northSlots - 1 or westSlots - 1, and any negative one
   * becomes -southSlots + 1 or -eastSlots + 1. Example: with northSlots 3, an offset of 1 becomes
   * 2. With northSlots 1, it becomes 0.
   */
  private void clampOffset() {
    if (vertical) {
      if (hasNorth) {
        offset = offset > 0 ? northSlots - 1 : offset;
      }
      if (hasSouth) {
        offset = offset < 0 ? -southSlots + 1 : offset;
      }
    } else if (horizontal) {
      if (hasWest) {
        offset = offset > 0 ? westSlots - 1 : offset;
      }
      if (hasEast) {
        offset = offset < 0 ? -eastSlots + 1 : offset;
      }
    }
  }

  private void enforceEdges(int x, int y, int z) {
    /*
     * A vertical move toward a side without slots is reset to zero.
     */
    if (vertical && offset < 0 && southSlots == 0) {
      offset = 0;
    } else if (vertical && offset > 0 && northSlots == 0) {
      offset = 0;
    }

    /*
     * And again for horizontal move.
     */
    if (horizontal && offset < 0 && !hasEast) {
      // The horizontal tests use the neighbour flags, which agree with the slot tests because a
      // side without a neighbour keeps zero slots.
      offset = 0;
    } else if (horizontal && offset > 0 && !hasWest) {
      offset = 0;
    }
  }

  void finishGesture() {
    // A gesture that ends at offset zero sends nothing.
    if (offset != 0) {
      Direction direction = getDirection();
      // The touch target is whatever entity is found at startPoint, not entityId. If none is
      // found, nothing is sent.
      final UUID target = layoutModel.getBoard().findEntityAt(startPoint);
      if (target != null) {
        // onTouch passes skipCheck false, so the touch is queued if earlier touches are pending.
        GameRegistry.getInstance().getTouchHandler().onTouch(direction, target, layoutModel);
      }
    }

    // From here until the next startGesture, isActive is false and startPoint is null.
    startPoint = null;
    active = false;
  }

  private Direction getDirection() {
    // Returns UNKNOWN when neither axis is set.
    return vertical && offset < 0 ? Direction.SOUTH
        : (vertical && offset > 0 ? Direction.NORTH
            : (horizontal && offset < 0 ? Direction.EAST : (horizontal && offset > 0 ? Direction.WEST
                : Direction.UNKNOWN)));
  }
}
