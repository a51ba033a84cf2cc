/*
 * Creates one shared holder on the first getQueue call and hands every caller that holder's single
 * framework ActionQueue.
 */
package net.midalor.grandpatable.input;

import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.ActionQueue;

public class ActionQueueHolder {

  private ActionQueue queue;

  static ActionQueueHolder instance;

  private ActionQueueHolder() {
    queue = new ActionQueue();
  }

  public static ActionQueue getQueue() {
    if (instance == null) {
      instance = new ActionQueueHolder();
    }
    return instance.queue;
  }
}
