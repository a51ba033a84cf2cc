/*
 * State shared by the board controller's gesture mover and gesture context. It holds a
 * GestureHandler built from the game model, the entity world, a ready flag that starts false, and
 * two ordered id arrays. The arrays are sized for 40 entries and grow past that as needed.
 */
package net.midalor.grandpatable.input.board;

import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;

import java.util.UUID;

import net.midalor.grandpatable.handlers.GestureHandler;
import net.midalor.grandpatable.model.Game;

public class GestureBuffers {

  private GestureHandler gestureHandler;
  private EntityWorld entityManager;

  private boolean ready;

  private Array<UUID> finishedGestures = new Array<>(true, 40);
  private Array<UUID> pendingGestures = new Array<>(true, 40);

  public GestureBuffers(Game model, EntityWorld entityManager) {
    this.gestureHandler = new GestureHandler(model);
    this.ready = false;
    this.entityManager = entityManager;
  }

}
