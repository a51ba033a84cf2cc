/*
 * Timer task that sets the screen's shown panel to the given chapter index. showChapterPanel
 * schedules it half a second after entering state 4.
 */
package net.midalor.grandpatable.gameplay;

import com.badlogic.gdx.utils.Timer.Task;

class LoadLevelTask extends Task {

      final GameScreen screen;
      private final int chapter;

      LoadLevelTask(GameScreen screen, int chapter) {
        this.screen = screen;
        this.chapter = chapter;
      }

      @Override
      public void run() {
        screen.transition.setIndex(chapter);
      }
    }
