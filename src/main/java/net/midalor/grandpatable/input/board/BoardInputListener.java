package net.midalor.grandpatable.input.board;

import com.telleria.Kiwano3dFramework.input.gestures.GestureEvents;

/**
 * Only long press, pan and touch up reach the controller. Long press starts a drag, touch
 * up ends it, and all other events are ignored.
 */
class BoardInputListener implements GestureEvents {

  final BoardController controller;

  BoardInputListener(BoardController controller) {
    this.controller = controller;
  }

  @Override
  public void onFlingEnd() {
  }

  @Override
  public void onTap(int x, int y, int count) {
  }

  @Override
  public void onLongPress(int x, int y, int timeoutMillis) {
    controller.handleLongPress(x, y);
  }

  @Override
  public void onPointerDown(int x, int y, int pointer) {

  }

  @Override
  public void onPinch(boolean fromPinch, float initialDistance, float distance) {

  }

  @Override
  public void onPan(int x, int y, int dx, int dy, int pointer) {
    controller.handlePan(x, y, pointer);
  }

  @Override
  public void onTwoFingerPan(int x, int y, int dx, int dy) {

  }

  @Override
  public void onFling(float velocityX, float velocityY) {

  }

  @Override
  public void onPinchEnd() {

  }

  @Override
  public void onPointerUp(int x, int y, int pointer) {
    controller.handleRelease();
  }

}
