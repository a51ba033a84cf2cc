package net.midalor.grandpatable.input;

import com.telleria.Kiwano3dFramework.KiwanoUtils.collections.Queue;

public class ActionQueueHolder {

  private Queue queue;

  static ActionQueueHolder instance;

  private ActionQueueHolder() {
    queue = new Queue();
  }

  /**
   * Creates the holder on the first call and returns the same queue on every later call.
   */
  public static Queue getQueue() {
    if (instance == null) {
      instance = new ActionQueueHolder();
    }
    return instance.queue;
  }
}
