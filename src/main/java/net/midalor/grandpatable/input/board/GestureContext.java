/*
 * Groups the game model, the entity world and the shared gesture buffers with a running float
 * delta that starts at zero.
 */
package net.midalor.grandpatable.input.board;

import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import net.midalor.grandpatable.model.Game;

public class GestureContext {

  float accumulatedDelta = 0f;

  Game model;
  EntityWorld entityManager;
  GestureBuffers buffers;

  public GestureContext(Game model, EntityWorld entityManager, GestureBuffers buffers) {
    this.model = model;
    this.buffers = buffers;
    this.entityManager = entityManager;
  }

}
