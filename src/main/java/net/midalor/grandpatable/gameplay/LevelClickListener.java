package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.ui.widgets.ScrollEvent;
import com.telleria.Kiwano3dFramework.ui.widgets.ScrollListener;
import com.telleria.Kiwano3dFramework.services.Services;

class LevelClickListener implements ScrollListener {

  final GameScreen screen;

  LevelClickListener(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onScroll(int direction, int pointer, ScrollEvent netButtonEvent) {
    Services.getInstance().getAds().onScroll(direction, pointer);
  }
}
