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
 * Turns long press, touch down and release on the board into box drags handled by BoxGestureMover.
 */
public class BoardController {

  MutableVector tmpVector1 = new MutableVector();
  /**
   * computeTouchPoint reuses and returns this object, so callers must read it before the next
   * call.
   */
  PositionComponent tmpVector2 = new PositionComponent(0, 0, 0);
  MutableVector tmpVector3 = new MutableVector();
  MutableVector tmpVector4 = new MutableVector();
  MutableVector tmpVector5;

  CameraRig input;
  GestureDetector camera;
  /** Feeds the gesture detector with the pointer events it is given. */
  InputDispatcher inputProcessor = new InputDispatcher();
  GameScreen provider;

  Game model;
  BoardLayout layout;
  BoxGestureMover boxMover;
  GestureContext pathMover;
  GestureBuffers gestureBuffers;
  EntityWorld entities;

  public BoardController(Game model, final CameraRig input, final GameScreen provider) {
    this.input = input;
    this.provider = provider;
    this.model = model;

    layout = new BoardLayout(model.getBoard(), GameRegistry.getInstance().getGridScale());

    this.entities = GameRegistry.getInstance().getEntityWorld();

    tmpVector5 = new MutableVector();

    gestureBuffers = new GestureBuffers(model, entities);
    boxMover = new BoxGestureMover(model, entities, gestureBuffers);
    pathMover = new GestureContext(model, entities, gestureBuffers);

    initCamera();
  }

  private void initCamera() {
    int minX = 500;
    int maxX = 500;
    int minY = 250;
    // rampX is one centimetre in pixels and rampY is half of that. Example: 160 px/cm gives 160
    // and 80.
    int rampX = MathUtils.round(Gdx.graphics.getPpcX() * 1.0f);
    int rampY = rampX / 2;
    camera =
        new GestureDetector(minX, maxX, minY, rampX, rampY, 0.12f, false, new BoardInputListener(
            this));
    inputProcessor.addGestureListener(camera);
  }

  public DirectionResolver createResolver() {

    return new DirectionResolver(boxMover, entities);
  }

  public GestureDetector getCamera() {
    return camera;
  }

  /**
   * The board's input processor for the screen to add and remove: its touches feed the gesture
   * detector.
   */
  public InputProcessor getInputProcessor() {
    return inputProcessor;
  }

  /**
   * Ignored unless a drag is active. A picked entity supplies its own transform; otherwise the
   * screen point is projected and snapped to grid cells.
   */
  final void handleTapDown(int screenX, int screenY, final int pointer) {

    if (boxMover.isActive()) {
      EntityManager entity = layout.pickCell(screenX, screenY, input);
      PositionComponent component = null;
      if (entity == null) {
        component = computeTouchPoint(screenX, screenY);
      } else {
        component = entity.getTransform();
      }

      boxMover.onMove(component.getX(), component.getY(), component.getZ());
    }
  }

  private PositionComponent computeTouchPoint(int screx5, int screy5) {
    layout.pickOnLayer(screx5, screy5, input.getCamera(), 0, tmpVector1);
    GridScale gridScale = GameRegistry.getInstance().getGridScale();
    tmpVector2.setX(gridScale.toColumn(tmpVector1.getX()));
    // A projected touch point always has Y 0.
    tmpVector2.setY(0);
    tmpVector2.setZ(gridScale.toLayer(tmpVector1.getZ()));

    return tmpVector2;
  }

  /**
   * A drag starts only while the touch handler is interactable. The nearest LightTag box within
   * 1.5 units is chosen, unless it is already selected on the board.
   */
  final void handleLongPress(int screenX, int screenY) {
    UUID entityId;
    GridScale gridScale = GameRegistry.getInstance().getGridScale();

    Board board = model.getBoard();
    if (GameRegistry.getInstance().getTouchHandler().isInteractable()) {
      layout.pickOnLayer(screenX, screenY, input.getCamera(), 0, tmpVector3);
      entityId = findClosestBox(tmpVector3, 1.5f);
      if (entityId != null && board.isSelected(entityId)) {
        entityId = null;
      }

      // A drag needs the box to have no MotionComponent, or one that is not finished.
      if (entityId != null
          && (!entities.hasComponent(entityId, MotionComponent.class) || !((MotionComponent) entities
              .getComponent(entityId, MotionComponent.class)).isFinished())) {
        // The board offset that findClosestBox adds is removed here before snapping to cells.
        tmpVector3.add(-Angles.toX(model.getBoard()), 0, -Angles.toZ(model.getBoard()));
        PositionComponent component =
            new PositionComponent(gridScale.toColumn(tmpVector3.getX()), 0, gridScale
                .toLayer(tmpVector3.getZ()));

        boxMover.startGesture(entityId, component);
        // Touch handling stays disabled for the whole drag; handleRelease re-enables it.
        GameRegistry.getInstance().getTouchHandler().disable();
      }
    }
  }

  /**
   * Re-enables touches only if a drag was active, matching the disable in handleLongPress.
   */
  final void handleRelease() {
    if (boxMover.isActive()) {
      boxMover.finishGesture();
      GameRegistry.getInstance().getTouchHandler().enable();
    }
  }

  private UUID findClosestBox(MutableVector camPosition, float maxDistance) {
    float maxDist = maxDistance;
    UUID result = null;

    // Distances are measured in offset board space. Because the test is <=, a tie goes to the
    // entity checked later.
    for (UUID entityId : entities.entitiesWith(LightTag.class)) {
      FrameComponent box = (FrameComponent) entities.getComponent(entityId, FrameComponent.class);
      tmpVector4.set(box);
      tmpVector4.add(Angles.toX(model.getBoard()), 0, Angles.toZ(model.getBoard()));

      float dist = camPosition.dst(tmpVector4);
      if (dist <= maxDistance
          && dist <= maxDist) {
        result = entityId;
        maxDist = dist;
      }
    }

    return result;
  }


}
