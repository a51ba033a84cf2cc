/*
 * Wires a gesture detector to the board. A long press picks the nearest light-tagged box near the
 * press, starts a BoxGestureMover drag and disables the shared touch handler. Pans feed grid cells
 * to the mover, and release finishes the drag and re-enables the handler. Screen points are
 * projected onto layer 0 through the camera rig and converted to columns and layers by the shared
 * grid scale. The reused vectors and touchCell are overwritten on each pick, so their values last
 * only until the next event.
 */
package net.midalor.grandpatable.input.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.MathUtils;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.PositionComponent;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.grid.EntityManager;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import com.telleria.Kiwano3dFramework.input.InputDispatcher;
import com.telleria.Kiwano3dFramework.input.gestures.GestureDetector;
import com.telleria.Kiwano3dFramework.math.MutableVector;

import java.util.UUID;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.logic.systems.motion.MotionComponent;
import net.midalor.grandpatable.component.tag.LightTag;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.layout.BoardLayout;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.board.Board;
import net.midalor.grandpatable.render.layout.Angles;

/**
 * Turns long press, pan and release on the board into box drags handled by BoxGestureMover.
 */
public class BoardController {

  /**
   * Receives the layer-0 hit for pans over empty board.
   */
  MutableVector touchPoint = new MutableVector();
  /**
   * Returned by computeTouchPoint and read at once by handlePan.
   */
  PositionComponent touchCell = new PositionComponent(0, 0, 0);
  /**
   * The long-press world point, later shifted into the box frame.
   */
  MutableVector pressPoint = new MutableVector();
  /**
   * Per-box working vector in findClosestBox.
   */
  MutableVector boxPoint = new MutableVector();
  MutableVector scratch;

  CameraRig rig;
  GestureDetector gestureDetector;
  /** Feeds the gesture detector with the pointer events it is given. */
  InputDispatcher inputProcessor = new InputDispatcher();
  GameScreen screen;

  Game model;
  BoardLayout layout;
  BoxGestureMover boxMover;
  GestureContext gestureContext;
  GestureBuffers gestureBuffers;
  EntityWorld entities;

  public BoardController(Game model, final CameraRig rig, final GameScreen screen) {
    this.rig = rig;
    this.screen = screen;
    this.model = model;

    layout = new BoardLayout(model.getBoard(), GameRegistry.getInstance().getGridScale());

    this.entities = GameRegistry.getInstance().getEntityWorld();

    scratch = new MutableVector();

    // The buffers are built first because the mover and the context share this one instance.
    gestureBuffers = new GestureBuffers(model, entities);
    boxMover = new BoxGestureMover(model, entities, gestureBuffers);
    gestureContext = new GestureContext(model, entities, gestureBuffers);

    initGestureDetector();
  }

  private void initGestureDetector() {
    // Fixed fling limits that don't depend on screen density, unlike the tap size below.
    int flingWidth = 500;
    int flingHeight = 500;
    int flingSpeed = 250;
    // tapSize is one centimetre in pixels and panTolerance is half of that. Example: 160 px/cm
    // gives 160 and 80.
    int tapSize = MathUtils.round(Gdx.graphics.getPpcX() * 1.0f);
    int panTolerance = tapSize / 2;
    gestureDetector =
        new GestureDetector(flingWidth, flingHeight, flingSpeed, tapSize, panTolerance, 0.12f, false, new BoardInputListener(
            this));
    // Events given to inputProcessor now reach the detector, and through BoardInputListener they
    // reach this controller.
    inputProcessor.addGestureListener(gestureDetector);
  }

  public DirectionResolver createResolver() {

    // Each call returns a new resolver over the same mover, so every resolver reads the live drag
    // state.
    return new DirectionResolver(boxMover, entities);
  }

  public GestureDetector getGestureDetector() {
    return gestureDetector;
  }

  /**
   * The board's input processor for the screen to add and remove: its touches feed the gesture
   * detector.
   */
  public InputProcessor getInputProcessor() {
    return inputProcessor;
  }

  final void handlePan(int screenX, int screenY, final int pointer) {

    // Pans are ignored unless a long press has started a drag.
    if (boxMover.isActive()) {
      EntityManager entity = layout.pickCell(screenX, screenY, rig);
      PositionComponent component = null;
      // With no cell entity under the pointer, the drag falls back to the layer-0 plane hit,
      // converted to a column and layer, so it can go on over empty board.
      if (entity == null) {
        component = computeTouchPoint(screenX, screenY);
      } else {
        component = entity.getTransform();
      }

      boxMover.onMove(component.getX(), component.getY(), component.getZ());
    }
  }

  private PositionComponent computeTouchPoint(int screenX, int screenY) {
    layout.pickOnLayer(screenX, screenY, rig.getCamera(), 0, touchPoint);
    GridScale gridScale = GameRegistry.getInstance().getGridScale();
    // Y is set to 0 because the pick is made on layer 0.
    touchCell.setX(gridScale.toColumn(touchPoint.getX()));
    touchCell.setY(0);
    touchCell.setZ(gridScale.toLayer(touchPoint.getZ()));

    return touchCell;
  }

  final void handleLongPress(int screenX, int screenY) {
    UUID entityId;
    GridScale gridScale = GameRegistry.getInstance().getGridScale();

    Board board = model.getBoard();
    // Once a drag starts, the handler is disabled until release, so this check blocks a second
    // long press during a drag.
    if (GameRegistry.getInstance().getTouchHandler().isInteractable()) {
      layout.pickOnLayer(screenX, screenY, rig.getCamera(), 0, pressPoint);
      // Boxes more than 1.5 world units from the press are not considered.
      entityId = findClosestBox(pressPoint, 1.5f);
      // A box the board already reports as selected is not dragged.
      if (entityId != null && board.isSelected(entityId)) {
        entityId = null;
      }

      // The drag starts only if the box has no MotionComponent or its motion is not finished.
      if (entityId != null
          && (!entities.hasComponent(entityId, MotionComponent.class) || !entities
              .getComponent(entityId, MotionComponent.class).isFinished())) {
        // Subtracts the board-angle offset that findClosestBox adds to box positions, so the start
        // cell is in the box's grid frame.
        pressPoint.add(-Angles.toX(model.getBoard()), 0, -Angles.toZ(model.getBoard()));
        PositionComponent component =
            new PositionComponent(gridScale.toColumn(pressPoint.getX()), 0, gridScale
                .toLayer(pressPoint.getZ()));

        // findClosestBox yields only light-tagged entities, so the LightTag check in startGesture
        // holds.
        boxMover.startGesture(entityId, component);
        GameRegistry.getInstance().getTouchHandler().disable();
      }
    }
  }

  final void handleRelease() {
    if (boxMover.isActive()) {
      boxMover.finishGesture();
      // A release with no active drag leaves the handler's enabled flag untouched.
      GameRegistry.getInstance().getTouchHandler().enable();
    }
  }

  private UUID findClosestBox(MutableVector point, float maxDistance) {
    // The bound shrinks to each accepted distance, so the nearest box wins. Ties go to the later
    // box because of <=: distances 1.2, 0.8, 0.8 pick the third.
    float maxDist = maxDistance;
    UUID result = null;

    for (UUID entityId : entities.entitiesWith(LightTag.class)) {
      // Assumes every light-tagged entity also has a FrameComponent.
      FrameComponent box = entities.getComponent(entityId, FrameComponent.class);
      boxPoint.set(box);
      boxPoint.add(Angles.toX(model.getBoard()), 0, Angles.toZ(model.getBoard()));

      float dist = point.dst(boxPoint);
      if (dist <= maxDistance
          && dist <= maxDist) {
        result = entityId;
        maxDist = dist;
      }
    }

    return result;
  }


}
