/*
 * Forwards every scroll's direction and pointer to the session's ad service; the ScrollEvent
 * itself is not passed on. GameScreen installs it in show().
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ScrollEvent;
import com.telleria.Kiwano3dFramework.ui.widgets.ScrollListener;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

class LevelClickListener implements ScrollListener {

  final GameScreen screen;

  LevelClickListener(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onScroll(int direction, int pointer, ScrollEvent event) {
    SessionHolder.getInstance().getAds().onScroll(direction, pointer);
  }
}
