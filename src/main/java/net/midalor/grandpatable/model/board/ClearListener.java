package net.midalor.grandpatable.model.board;

import com.telleria.Kiwano3dFramework.grid.EntityManager;

/**
 * Told of every board cell each time the board counts tokens, so that per-count marks can be
 * reset.
 */
public interface ClearListener {

    void onCell(Cell cell, EntityManager entity);
}
