package net.midalor.grandpatable.input.board;

import com.telleria.Kiwano3dFramework.input.gestures.GestureEvents;

/**
 * Only long press, touch down and touch up reach the controller. Long press starts a drag, touch
 * up ends it, and all other events are ignored.
 */
class BoardInputListener implements GestureEvents {

  final BoardController controller;

  BoardInputListener(BoardController controller) {
    this.controller = controller;
  }

  @Override
  public void onReset() {
  }

  @Override
  public void onTap(int x, int y, int count) {
  }

  @Override
  public void onLongPress(int x, int y, int timeoutMillis) {
    controller.handleLongPress(x, y);
  }

  @Override
  public void onFling(int velocityX, int velocityY, int timeoutMillis) {

  }

  @Override
  public void onCancel(boolean panning, float initialDistance, float distance) {

  }

  @Override
  public void onTouchDown(int x, int y, int pointer, int button, int timeoutMillis) {
    controller.handleTapDown(x, y, timeoutMillis);
  }

  @Override
  public void onPress(int x, int y, int count, int timeoutMillis) {

  }

  @Override
  public void onZoom(float initialDistance, float distance) {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onTouchUp(int x, int y, int count) {
    controller.handleRelease();
  }

}
