/*
 * Gates and applies touches on board entities. The flags decide interactability for callers, while
 * handleTouch itself stops only when frozen or when the entity's token is scheduled. A touch on an
 * entity that isn't selectable goes into a pending queue, and processPending replays one entry per
 * call. A selectable touch may commit a move on the game model. If the board lets the entity snap,
 * the touch then sets the entity's motion target to the neighbour cell in the touched direction,
 * flags its gesture direction and records it as selected. Finally it plays a sound and reports the
 * touch to the tracker.
 */
package net.midalor.grandpatable.input;

import com.telleria.Kiwano3dFramework.KiwanoUtils.InstanceResolver;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.Direction;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.GridScale;

import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.keys.Components;
import net.midalor.grandpatable.tracking.Tracker;
import net.midalor.grandpatable.entity.parts.gesture.GestureTag;
import net.midalor.grandpatable.logic.systems.motion.MotionComponent;
import net.midalor.grandpatable.logic.systems.token.Token;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Board;

public class EntityTouchHandler {

  boolean enabled = true;
  boolean blocked;
  boolean frozen;
  /**
   * Cleared only by reset and refresh.
   */
  boolean skipped = false;
  boolean hovered;
  /**
   * Besides disabling, a lock stops canMove from committing moves.
   */
  boolean locked;

  /**
   * Holds touches deferred by handleTouch. It is drained one entry per processPending call and
   * emptied by clearSelection and refresh.
   */
  private ActionQueue pending = new ActionQueue();
  /**
   * The last entity whose motion target was set. Only clearSelection clears it.
   */
  private UUID selectedId;

  /**
   * Determines whether the object is interactable.
   *
   * @return boolean, true if enabled, not blocked, not frozen and not skipped
   */
  public boolean isInteractable() {
    // This gate is for callers: handleTouch checks only frozen, not enabled, blocked or skipped.
    return isIdle() && !skipped;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    // Unlocking re-enables the handler even if disable was called separately.
    this.enabled = !locked;
    this.locked = locked;
  }

  public UUID getSelectedId() {
    return selectedId;
  }

  private boolean isIdle() {
    return enabled && !blocked && !frozen;
  }

  /**
   * Prevents object to be interactable.
   */
  public void disable() {
    enabled = false;
  }

  /**
   * Blocks interaction with grid object.
   */
  public void block() {
    blocked = true;
  }

  /**
   * Stops interaction processing.
   */
  public void freeze() {
    frozen = true;
  }

  /**
   * Skips interaction with this object until reset.
   */
  public void skip() {
    skipped = true;
  }

  public boolean isHovered() {
    return hovered;
  }

  /**
   * Releases interaction with grid object.
   */
  public void unblock() {
    blocked = false;
  }

  /**
   * Restarts interaction procesing.
   */
  public void unfreeze() {
    frozen = false;
  }

  /**
   * Sets interactable state to true.
   */
  public void enable() {
    enabled = true;
  }

  /**
   * Resets to initial state by removing all flags from object.
   */
  public void reset() {
    // locked is left as it is, so after setLocked(true) a reset turns enabled back on while
    // commits stay blocked.
    enabled = true;
    blocked = false;
    frozen = false;
    skipped = false;
  }

  public void clearSelection() {
    pending.clear();
    selectedId = null;
  }

  /**
   * Starts over, as for a puzzle loaded or started again: no flags and no queued touches. The
   * selection stays, so a box still sliding into place is tested for clearing.
   */
  public void refresh() {
    reset();
    pending.clear();
  }

  private boolean isFrozen() {
    return frozen;
  }

  public void processPending(Game model, float delta) {
    // Does nothing on an empty board or an empty queue.
    boolean interactable = !model.getBoard().isEmpty();
    interactable = interactable && !pending.isEmpty();

    if (!interactable) {
      return;
    }

    QueueEntry entry = pending.pop();
    // The entry is replayed with skipCheck true, so other queued entries don't send it straight
    // back. It is still re-queued if the entity is anchored.
    handleTouch(entry.direction, entry.entityId, model, true, false);
  }

  public void onTouch(Direction direction, UUID entityId, final Game model) {
    handleTouch(direction, entityId, model, false, false);
  }
  /**
   * With dontMove set, the touch is handled, but no move is committed.
   */
  public void onTouchWithFlag(Direction direction, UUID entityId, final Game model, boolean dontMove) {
    handleTouch(direction, entityId, model, false, dontMove);
  }

  public void handleTouch(Direction direction, UUID entityId, Game model, boolean skipCheck,
      boolean dontMove) {
    // A frozen handler drops the touch entirely rather than queueing it.
    if (isFrozen())
      return;
    GridScale gridScale = GameRegistry.getInstance().getGridScale();

    EntityWorld eman = GameRegistry.getInstance().getEntityWorld();


    // The cast assumes the entity has a token component. A touch on a scheduled token is ignored
    // and not queued.
    Token token = (Token) InstanceResolver.resolve(eman, entityId, Components.TOKEN);
    if (token.isScheduled()) {
      return;
    }

    if (!isSelectable(entityId, skipCheck, model)) {
      // Because push replaces a tail entry for the same entity, rapid touches on one entity keep
      // only the latest direction.
      pending.push(entityId, direction);
      return;
    }

    Board grid = model.getBoard();
    MotionComponent motion = eman.getComponent(entityId, MotionComponent.class);
    EntityManager targetNode = model.getBoard().getEntity(direction, entityId);
    PositionComponent targetTransform = targetNode.getTransform();

    // The move is committed only when isInRange(entityId, 0.6f) is false, dontMove is false and
    // the handler isn't locked. The motion target below can still be set when no move is
    // committed.
    if (canMove(model, entityId, targetNode, dontMove)) {
      model.commitMove();
    }

    // Turns the target cell's column and layer into world X and Z through the grid scale.
    float cellX = gridScale.columnToX(targetTransform.getX());
    float cellZ = gridScale.layerToZ(targetTransform.getZ());

    // Without snapping, no target, direction or selection is set, but the sound and tracking below
    // still run.
    if (grid.canSnap(entityId)) {
      motion.setTarget(cellX, cellZ);
      applyDirection(entityId, direction);
      selectedId = entityId;
    }
    
    GameRegistry.getInstance().getUndoManager().playSound();
    Tracker.getInstance().trackTouch(entityId, direction);
  }

  private void applyDirection(UUID entityId, Direction direction) {
    EntityWorld eman = GameRegistry.getInstance().getEntityWorld();
    // Entities without a GestureTag get no direction and raise no error.
    if (!eman.hasComponent(entityId, GestureTag.class)) {
      return;
    }
    GestureTag gestureTag = eman.getComponent(entityId, GestureTag.class);
    gestureTag.setDirection(direction);
    gestureTag.setEnabled(true);

  }

  private boolean canMove(Game model, UUID entityId, EntityManager targetNode, boolean dontMove) {
    return !model.getBoard().isInRange(entityId, 0.6f) && !dontMove && !locked;
  }

  private boolean isSelectable(UUID entityId, boolean skipCheck, final Game game) {
    Board board = game.getBoard();
    // An entity that the board reports as selected bypasses the pending check, as if skipCheck
    // were passed.
    skipCheck = board.isSelected(entityId) ? true : skipCheck;
    // Example: with pending non-empty, skipCheck false, and the entity neither selected nor
    // anchored, this gives false and the touch is queued.
    return !(!skipCheck && !pending.isEmpty() || board.isAnchored(entityId));
  }

}
