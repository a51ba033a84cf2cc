/*
 * Runs the one game screen, whose integer state picks the splash, the menus, the chapter pages,
 * puzzle play or a minigame. The constructor builds the board model, the layout controller and the
 * menu helpers. show() then creates the scene, HUD and controllers, registers their input
 * processors with the shared dispatcher, builds the menus and dialogs, and enters state 40. Each
 * render() frame first handles the pending GameEvent in the shared SceneState, then advances
 * clocks, tweens, queued actions and the camera, and runs gameplay objects only in play or
 * minigame states. setScreen() ties each state change to a camera view, touch refresh and ad
 * visibility.
 */
package net.midalor.grandpatable.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.ArrayBundle;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.KiwanoUtils.events.Message;
import com.telleria.Kiwano3dFramework.KiwanoUtils.joystick.Joystick;
import com.telleria.Kiwano3dFramework.update.FrameClock;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.input.InputDispatcher;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ScrollPanel;
import com.telleria.Kiwano3dFramework.platform.AdService;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import java.util.Iterator;

import aurelienribon.tweenengine.TweenManager;
import net.midalor.grandpatable.GameEvent;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.SceneState;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.input.board.BoardController;
import net.midalor.grandpatable.input.scene.Scene;
import net.midalor.grandpatable.camera.CameraController;
import net.midalor.grandpatable.camera.SceneView;
import net.midalor.grandpatable.control.view.ViewController;
import net.midalor.grandpatable.data.AppSettings;
import net.midalor.grandpatable.data.GameData;
import net.midalor.grandpatable.layout.LayoutController;
import net.midalor.grandpatable.minigame.MinigameScene;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.hud.Hud;
import net.midalor.grandpatable.model.input.InventoryInput;
import net.midalor.grandpatable.model.levels.LevelCatalog;
import net.midalor.grandpatable.history.unlock.LevelStats;
import net.midalor.grandpatable.screens.game.level.LevelRunner;
import net.midalor.grandpatable.about.MenuScreens;
import net.midalor.grandpatable.tracking.Tracker;
import net.midalor.grandpatable.ui.GameView;
import net.midalor.grandpatable.util.LevelHooks;
import net.midalor.grandpatable.util.Throttle;

/**
 * States are plain ints from the base class; the switch groups in keyUp, isPlayScreen, isGameState
 * and isOverlayState decide how each one behaves.
 */
public class GameScreen extends KiwanoScreen {

  ViewController viewController;
  BoardController boardController;
  LevelRunner levelRunner;
  MinigameScene minigame;

  /**
   * Built on the entity world; its delta, not render's raw delta, drives most per-frame updates
   * below.
   */
  FrameClock frameClock;
  /**
   * The panel currently shown, or null when none is; the index methods do nothing while it is
   * null.
   */
  ScrollPanel transition;

  Scene scene;

  Joystick joystick;

  /**
   * Registry elapsed time of the last fast-mode main-menu label; setScreen compares it with the
   * current elapsed time before showing the label again.
   */
  private float lastPromptTime = -2661f;
  Game board;
  LayoutController controller;
  LevelStats levelStats;
  GameMenus gameMenus;
  GrandpaGame game;
  MenuScreens menuScreens;
  Throttle throttle;
  /**
   * Sum of frame clock deltas since the last state change; setScreen sets it back to zero.
   */
  float elapsedTime;

  /**
   * Builds only what needs no stage content; the scene, HUD and controllers wait for show(). The
   * inventory input processor is registered here rather than in show().
   */
  public GameScreen(GrandpaGame game, int width, int height) {
    super();

    this.game = game;

    frameClock = new FrameClock(GameRegistry.getInstance().getEntityWorld());

    this.board = new Game(width, height);
    this.controller = new LayoutController(board, this);
    this.levelStats = new LevelStats();
    gameMenus = new GameMenus(board, this, game, levelStats);
    menuScreens = new MenuScreens(this, game);
    InputDispatcher.getInstance().addProcessor(new InventoryInput(board.getInventoryBoard(), this));
    // Gates the auto-performance toast in render(); the toast shows only when this reports ready.
    throttle = new Throttle(25, 250L);

    // Registers this screen globally, so other objects can reach it through GameRegistry.
    GameRegistry.getInstance().setScreen(this);
  }

  public float getElapsedTime() {
    return elapsedTime;
  }

  public Stage getStage() {
    return stage;
  }

  public void setTransition(ScrollPanel transition) {
    this.transition = transition;
  }

  public void clearTransition() {
    this.transition = null;
  }

  /** The panel shown is the transition: the one the page buttons and a level load move. */
  @Override
  public void showPanel(ScrollPanel panel) {
    super.showPanel(panel);
    setTransition(panel);
  }

  @Override
  public void hidePanel() {
    super.hidePanel();
    clearTransition();
  }

  /**
   * Moves the shown panel one page forward, for example from index 2 to 3; no bound is checked
   * here.
   */
  public void increaseTransitionCount() {
    if(transition != null) {
      final int index = transition.getIndex();
      transition.setIndex(index + 1);
    }
  }

  /**
   * Moves the shown panel one page back, for example from index 2 to 1; no bound is checked here.
   */
  public void decreaseTransitionCount() {
    if(transition != null) {
      final int index = transition.getIndex();
      transition.setIndex(index - 1);
    }
  }

  /**
   * Reads the scene, which exists only after show().
   */
  public Iterator iterateSprites() {
    return scene.iterator();
  }

  /**
   * The order matters here: the board controller must exist before GameView, which takes its
   * resolver, and the scene must exist before the level builder and the minigame use it.
   */
  @Override
  public void show() {
    super.show();

    final GameRegistry registry = GameRegistry.getInstance();
    final CameraRig camera = registry.getCameraRig();

    boardController = new BoardController(board, camera, this);

    scene = new Scene(registry.getEntityWorld(), this);
    InputDispatcher.getInstance().addProcessor(scene);

    // initHud must run before getHud, or there is no HUD to register.
    registry.initHud(this, board);
    final Hud hud = GameRegistry.getInstance().getHud();

    InputDispatcher.getInstance().addProcessor(hud.getInputProcessor());

    // Content is laid out on a 1280x800 virtual area, the same size resize() keeps.
    setContent(new GameView(board, this,
        this.boardController.createResolver(),
        scene), 

      1280,
      800, false);

    viewController = new ViewController(board, camera, this);

    InputDispatcher.getInstance().addProcessor(this.viewController.getInputProcessor());
    GameRegistry.getInstance().getTouchHandler().refresh();
    InputDispatcher.getInstance().addProcessor(boardController.getInputProcessor());

    addScrollListener();
    initEntities();
    buildMenuScene(scene);
    createMinigame(scene);

    // Enters the splash state, which setScreen maps to the SPLASH camera view; music then starts
    // only when game data enables it.
    setScreen(40);
    startBackgroundMusic();

    // A hint to the JVM to collect after the heavy allocations above; it need not run at once.
    System.gc();

    GameRegistry.getInstance().getSoundEffects().showPerfWarning();
    // The joystick exists only in debug mode, and render updates it under the same flag, so that
    // flag must not turn on after show().
    if(GrandpaGame.debugMode) {
      Image image = new Image(GameAssets.getInstance().getTouchPoint());
      image.setWidth(35f);
      image.setHeight(35f);

      // Centred on the screen using integer halves; a 1280x800 window gives 640, 400.
      joystick = new Joystick(image, Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, false);
    }
  }

  @Override
  public void dispose() {
    super.dispose();

    // The processors show() added go; pause() removes the last pair and resume() adds them back.
    InputDispatcher.getInstance().removeProcessor(scene);
    InputDispatcher.getInstance().removeProcessor(GameRegistry.getInstance().getHud().getInputProcessor());
    InputDispatcher.getInstance().removeProcessor(viewController.getInputProcessor());
    InputDispatcher.getInstance().removeProcessor(boardController.getInputProcessor());
  }

  /**
   * Fits the 1280x800 virtual area to the window's shape. For 1920x1080 the ratio 1.78 exceeds
   * 1.6, so the height is set to 800 and the width to 1920*800/1080, about 1422. For 1024x768 the
   * ratio 1.33 is below 1.6, so the width is set to 1280 and the height to 1280/1024*768 = 960.
   */
  @Override
  public void resize(int width, int height) {
    super.resize(width, height);

    float vwidth = width;
    float vheight = height;

    // Used only in the wider-than-1.6 branch, as the factor that brings the height to 800.
    float ar = 800f / vheight;

    // Keep the 1280x800 virtual height or width, depending on which side is relatively longer
    if (vwidth / vheight > 1280f / 800f) {
      vwidth *= ar;
      vheight = 800f;
    } else {
      vheight = 1280f / vwidth * vheight;
      vwidth = 1280f;
    }

    updateViewport(vwidth, vheight, false);

    final Camera camera = this.getStage().getCamera();
    // The camera centres on the middle of the virtual area, so any extra viewport space splits
    // evenly on both sides.
    camera.position.y = 800f / 2f;
    camera.position.x = 1280f / 2f;

    DebugLog.logIfEnabled(this, "resize");
  }

  /**
   * The listener forwards scroll gestures to the ad service.
   */
  private void addScrollListener() {
    setScrollListener(new LevelClickListener(this));
  }

  private void buildMenuScene(Scene scene) {
    LevelBuilder levelBuilder = new LevelBuilder(board);
    levelBuilder.build(scene, this);
  }

  private void createMinigame(Scene scene) {
    minigame = new MinigameScene(scene, this, board);
  }

  private void startBackgroundMusic() {
    final GameData gameData = GameRegistry.getInstance().getGameData();
    if(gameData.isMusicEnabled()) {
      GameRegistry.getInstance().getSoundEffects().startMusic();
    }
  }

  /**
   * Builds every menu panel and dialog through the two helpers. The soundEnabled flag selects
   * either the online-service panels or the offline and credits panels.
   */
  private void initEntities() {
    menuScreens.setListener(null);
    menuScreens.showBackMenu();
    menuScreens.createChestMenu();

    // Pairs panels 0, 1 and 2 with states 201, 202 and 203, which keyUp treats as page states and
    // render treats as overlay states.
    menuScreens.showLevelPanel(0, 201);
    menuScreens.showLevelPanel(1, 202);
    menuScreens.showLevelPanel(2, 203);

    menuScreens.showAbout();
    menuScreens.showSocialLinks();
    menuScreens.showLanguages();
    menuScreens.createDrawerPanel();
    menuScreens.createRadioPanel();
    menuScreens.showDiamonds();

    if(GrandpaGame.soundEnabled) menuScreens.showGameServices();
    if(GrandpaGame.soundEnabled) menuScreens.createAchievementsPanel();
    if(GrandpaGame.soundEnabled) menuScreens.createLeaderboardPanel();
    if(GrandpaGame.soundEnabled) menuScreens.showSignIn();
    // With soundEnabled off, the offline and credits panels are built instead of the question
    // panel.
    if(GrandpaGame.soundEnabled) {
      menuScreens.showSokobanQuestion();
    } else {
      menuScreens.createOfflinePanel();
      menuScreens.createCreditsPanel();
    }

    gameMenus.addLeaveDialog();
    gameMenus.buildHud();
    gameMenus.addRewardScreen();
    gameMenus.addSolutionButtons();
    gameMenus.addNotEnoughCoins();
    if(GrandpaGame.soundEnabled) gameMenus.addShopDialog();
    gameMenus.addTutorialStars();
    gameMenus.addTutorialHints();
    gameMenus.addExitDialog();
    gameMenus.addCoinsDialog();

    // Needs the stage, so it comes after the panels are built; render updates it only in play or
    // minigame states.
    levelRunner = new LevelRunner(GameRegistry.getInstance().getEntityWorld(), board, getStage(), this);

    gameMenus.addBlackBackground();
  }

  /**
   * While paused, R, PAGE_UP and PAGE_DOWN change the level and toast its label. Escape or Back
   * moves one step up, as chosen by the state groups below, and returns true. Any other key goes
   * to the base class.
   */
  @Override
  public boolean keyUp(int keycode) {
    boolean exitState = false;
    boolean result = true;
    if(GrandpaGame.paused) {
      if(keycode == Input.Keys.R) {
        // R resets nothing directly; it posts RESET_LVL, which handlePendingEvents acts on during
        // the next render.
        Tracker.getInstance().onLevelStarted();

        GameRegistry.getInstance().getSceneState().setEvent(GameEvent.RESET_LVL);

        GameRegistry.getInstance().getToastManager().addLabel(
                LevelCatalog.getInstance()
                      .getLabel(board.getBook(), board.getLevel()), 

                5f, 
                640f, 
                20f);
      }
      if(keycode == Input.Keys.PAGE_UP) {
        board.skipLevel();

        GameRegistry.getInstance().getToastManager().addLabel(
                LevelCatalog.getInstance().getLabel(board.getBook(), board.getLevel()), 

                5f, 
                640f, 
                20f);
      }
      if(keycode == Input.Keys.PAGE_DOWN) {
        // PAGE_DOWN sets the previous index in the same book.
        board.setLevel(board.getBook(), board.getLevel() - 1);

        GameRegistry.getInstance().getToastManager().addLabel(
                LevelCatalog.getInstance().getLabel(board.getBook(), board.getLevel()), 

                5f,
                640f, 
                20f);
      }
    }

    if(keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
      // Back / Escape leads one step up from the current screen
      boolean pausedGameState = false;
      switch(getState()) {
        case 112:
        case 109:
        case 110:
        case 111:
        case 105:
        case 106:
        case 114:
          pausedGameState = true;
          break;
        default:
          break;
      }

      // State 7 is also in the menu list, so Back from the drawer both shows the main menu and
      // closes the inventory board.
      boolean drawerState = getState() == 7;
      boolean ingameState = getState() == 100 || getState() == 101;

      boolean menuState;
      switch(getState()) {
        case 104:
        case 102:
        case 8:
        case 7:
        case 6:
        case 4:
        case 5:
        case 10:
        case 11:
        case 12:
        case 14:
        case 15:
        case 13:
        case 9:
        case 16:
        case 17:
        case 18:
          menuState = true;
          break;
        default:
          // States not listed count as menus when MinigameScene recognises them as minigame ids.
          menuState = MinigameScene.isMinigameId(getState());
          break;
      }

      boolean pageState = false;
      switch(getState()) {
        case 201:
        case 202:
        case 203:
        case 204:
        case 205:
          pageState = true;
          break;
        default:
          break;
      }

      boolean mainMenuState = getState() == 1;
      if(getState() == 113) {
        exitState = true;
      }

      // The first matching group wins. For example, 100 goes to 104, 104 goes to the main menu,
      // 201 goes to 4, 1 goes to 113, and Back in 113 exits the app.
      if(ingameState) {
        setScreen(104);
      } else
      if(menuState) {
        showMainMenu();
      } else
      if(pausedGameState) {
        // Leaving a paused state stops the minigame board before play resumes in state 100.
        board.getMinigameBoard().stop();
        setScreen(100);
      } else
      if(pageState) {
        setScreen(4);
      } else if(mainMenuState) {
        setScreen(113);
      } else if(exitState) {
        Gdx.app.exit();
      }
      if(drawerState) {
        board.getInventoryBoard().close();
      }
    } else {
      result = super.keyUp(keycode);
    }
    return result;
  }

  /**
   * Removes only the view and board processors; the scene, HUD and inventory processors stay
   * registered while paused.
   */
  @Override
  public void pause() {
    super.pause();

    InputDispatcher.getInstance().removeProcessor(viewController.getInputProcessor());
    InputDispatcher.getInstance().removeProcessor(boardController.getInputProcessor());
  }

  /**
   * The cast relies on show() having set a GameView as content.
   */
  @Override
  public void resume() {
    super.resume();

    InputDispatcher.getInstance().addProcessor(viewController.getInputProcessor());
    InputDispatcher.getInstance().addProcessor(boardController.getInputProcessor());

    ((GameView) this.content).refresh();
  }

  /**
   * super.render, the scene and the tweens get the frame clock's delta, while the camera and the
   * toast touch handling get render's raw delta.
   */
  @Override
  public void render(float delta) {
    // Runs first, so a state change from an event applies before this frame updates and draws.
    handlePendingEvents();

    final GameData gameData = GameRegistry.getInstance().getGameData();
    // The flag is cleared only when the toast actually shows, so a throttled change still shows on
    // a later ready frame.
    if(gameData.isAutoPerfChanged() && throttle.isReady()) {
      throttle.reset();

      gameData.setAutoPerfChanged(false);

      String message = GameRegistry.getInstance().getResources().get("autoperf");
      GameRegistry.getInstance().getToastManager().showText(message, 1.5f);
    }

    frameClock.update();
    final float time = frameClock.getDelta();

    elapsedTime += time;
    this.scene.advance(time);

    super.render(time);

    if(GrandpaGame.debugMode) {
      joystick.update();
    }

    GameAssets.getInstance().getMusic().update();

    final GameRegistry registry = GameRegistry.getInstance();

    final TweenManager tweens = registry.getTweens();

    registry.addTime(time);
    tweens.update(time);

    registry.getActionQueue().process();

    CameraController cameraController = registry.getCameraController();
    cameraController.update(board, delta, this);

    registry.getToastManager().handleTouch(delta);

    // States 109 and 110 run both play logic and the minigame board. States 111 and 112 run
    // neither, so gameplay stays frozen in them.
    boolean isMinigame = this.getState() == 110 || getState() == 109;
    if(this.isPlayScreen() || isMinigame) {
      frameClock.advance(time);

      controller.update(time);
      levelRunner.update(time);

      registry.getTouchHandler().processPending(board, time);
    }

    if(isMinigame) {
      board.getMinigameBoard().update(time);
    }

    // Updated in every state, unlike the play-only objects above.
    this.board.getInventoryBoard().update(time);

    // The shown panel animates only in state 4 and states 201 to 208.
    if(isOverlayState() && transition != null) {
      transition.update(time);
    }
  }

  private boolean isPlayScreen() {
    boolean isPlayScreen = false;
    switch(getState()) {
      case 100:
      case 101:
        isPlayScreen = true;
        break;
      default:
        break;
    }

    return isPlayScreen;
  }

  /**
   * The wider set of states that belong to a game in progress, including result and paused states,
   * not just active play.
   */
  public boolean isGameState() {
    boolean isGameState = false;
    switch(getState()) {
      case 100:
      case 101:
      case 103:
      case 104:
      case 109:
      case 110:
      case 111:
      case 112:
        isGameState = true;
        break;
      default:
        break;
    }
    return isGameState;
  }

  private boolean isOverlayState() {
    boolean isOverlayState = false;
    switch(getState()) {
      case 4:
      case 201:
      case 202:
      case 203:
      case 204:
      case 205:
      case 206:
      case 207:
      case 208:
        isOverlayState = true;
        break;
      default:
        break;
    }

    return isOverlayState;
  }

  /**
   * Reads the event once into a local. After GIVE_UP_LVL rewrites the stored event to
   * LOAD_NEXT_LVL, the local still holds GIVE_UP_LVL, so the next level loads on the following
   * frame.
   */
  private void handlePendingEvents() {
    final SceneState sceneState = GameRegistry.getInstance().getSceneState();
    final GameEvent event = sceneState.getEvent();
    // The full reset also clears the undo history; plain RESET_LVL keeps it.
    if(event.equals(GameEvent.RESET_LVL_AND_STATS)) {

      board.reset();

      controller.reset();
      setScreen(100);
      sceneState.setEvent(GameEvent.EMPTY);

      GameRegistry.getInstance().getUndoManager().reset();

      GameRegistry.getInstance().getTouchHandler().refresh();
      sceneState.setEvent(GameEvent.EMPTY);

      Tracker.getInstance().onLevelStarted();

    }

    if(event.equals(GameEvent.RESET_LVL)) {

      board.reset();

      controller.reset();
      setScreen(100);
      sceneState.setEvent(GameEvent.EMPTY);

      GameRegistry.getInstance().getTouchHandler().refresh();

      Tracker.getInstance().onLevelStarted();
    }

    if(event.equals(GameEvent.GIVE_UP_LVL)) {
      sceneState.setEvent(GameEvent.LOAD_NEXT_LVL);
    }

    if(event.equals(GameEvent.LOAD_NEXT_LVL)) {
      final LevelCatalog catalog = LevelCatalog.getInstance();

      // A book with 30 levels gives lastLevel 30, so indices 28 and 29 both count as last.
      int lastLevel = catalog.getLevelCount(board.getBook());
      int lastBook = catalog.getBookCount();

      // The last two level indices both count as "last": a book's last index is its bonus
      // puzzle, which only the bonus button opens, so its last plain puzzle ends the book too.
      boolean isLastLevel = board.getLevel() == lastLevel - 1 || board.getLevel() == lastLevel - 2;
      boolean isLastBook = board.getBook() == lastBook - 1;

      boolean hasNext = LevelCatalog.exists(board.getBook(), board.getLevel() + 1);

      boolean is_bonus = false;
      // The bundle may be null; only a load_bonus value of 1 selects the bonus puzzle.
      final ArrayBundle bundle = sceneState.getArrayBundle();
      if (bundle != null) {
        is_bonus = bundle.getInt("load_bonus") == 1;
      }

      // On the final book this shows the about screen; otherwise the next book index is passed to
      // showChapterPanel instead of advancing within this book.
      if(isLastLevel && isLastBook) {
        showAbout();
        sceneState.setEvent(GameEvent.EMPTY);
      } else if(isLastLevel) {
        showChapterPanel(board.getBook() + 1);
        sceneState.setEvent(GameEvent.EMPTY);
      } else {

        if (is_bonus) {

          loadBonusLevel();

          DebugLog.logIfEnabled(this, "time2LoadBonus: " + is_bonus);

        } else {

          if(hasNext) {
            board.nextLevel();
          } else {
            // Reached when the catalog has no next index in this book.
            moveToNextLevelOrReset();
          }
        }

        // Every branch that stays in the book resets the layout controller, enters play, clears
        // the event, refreshes touch and reports a level start.
        controller.reset();
        setScreen(100);

        sceneState.setEvent(GameEvent.EMPTY);

        GameRegistry.getInstance().getTouchHandler().refresh();

        Tracker.getInstance().onLevelStarted();
      }
    }

    if(event.equals(GameEvent.SHOW_NEXT_LVL_WINDOW)) {
      // The check stops a repeated event from saving, counting or prompting twice. The hooks and
      // the event clear still run every time.
      if(screenStates.getCurrent() != 102) {
        setScreen(102);

        saveProgress();

        GameRegistry.getInstance().getTouchHandler().skip();

        SessionHolder.getInstance().getRatings().countLevel();

        // The rating prompt fires only after book 0, level index 20, with more than one star.
        if(board.getBook() == 0 && board.getLevel() == 20 && board.getResult().getStars() > 1) {
          SessionHolder.getInstance().getRatings().prompt();
        }

        // The posted message is handled when render next processes the action queue.
        GameRegistry.getInstance().getActionQueue().post(new Message(2));
      }
      LevelHooks.onLevelCompleted();
      LevelHooks.onWindowShown();

      sceneState.setEvent(GameEvent.EMPTY);
    }
  }

  /**
   * nextUnsolvedLevel returns -1 when nothing is left to jump to; in that case the board skips a
   * level instead.
   */
  private void moveToNextLevelOrReset() {
    int book = board.getBook();
    int current_level = board.getLevel();
    int nextUnsolved = LevelCatalog.getInstance().nextUnsolvedLevel(book, current_level);

    boolean can_switch_level = nextUnsolved != -1;
    if(can_switch_level) {
      board.setLevel(book, nextUnsolved);
    } else {
      board.skipLevel();
    }
  }

  /**
   * The catalog maps the current puzzle to its bonus index, and the board jumps to it within the
   * same book.
   */
  private void loadBonusLevel() {

    int book = board.getBook();
    int current_level = board.getLevel();
    int bonus = LevelCatalog.getInstance().bonusLevel(book, current_level);

    board.setLevel(book, bonus);
  }

  /**
   * Called before any level change, so the stars are stored for the puzzle just finished.
   */
  private void saveProgress() {
    int book = board.getBook();
    int level = board.getLevel();
    int stars = board.getResult().getStars();

    LevelCatalog.getInstance().saveStars(book, level, stars);
  }

  /**
   * Re-entering the current state returns early: elapsed time is not reset and the camera does not
   * switch again.
   */
  @Override
  public void setScreen(int screen) {
    if(screen == getState()) return;

    // This runs before super.setScreen, so getState() still returns the old state. That lets
    // updateAds tell when the screen is being left as state 102.
    if(GrandpaGame.soundEnabled) updateAds(screen);

    elapsedTime = 0f;
    super.setScreen(screen);

    CameraController cameraController = GameRegistry.getInstance().getCameraController();

    // Each check is independent, and states not listed keep the current camera view.
    if(screen == 100) {
      cameraController.switchTo(SceneView.INGAME, this.board);

      GameRegistry.getInstance().getTouchHandler().refresh();
    }

    if(screen == 101) {
      GameRegistry.getInstance().getTouchHandler().refresh();
    }

    if(screen == 1) {
      cameraController.switchTo(SceneView.MAIN_MENU, this.board);

      GameRegistry.getInstance().getActionQueue().post(new Message(4));
    }

    if(screen == 40) {
      cameraController.switchTo(SceneView.SPLASH, this.board);
    }

    // The chest view covers states 102, 103, 4, 12 and 201 to 208.
    if(this.isChestScreen(screen)) {
      cameraController.switchTo(SceneView.CHEST, this.board);
    }

    if(screen == 5) {
      cameraController.switchTo(SceneView.ABOUT, this.board);
    }

    if(screen == 6) {
      cameraController.switchTo(SceneView.SOCIAL, this.board);
    }

    if(screen == 8) {
      cameraController.switchTo(SceneView.LANGUAGES, this.board);
    }

    if(screen == 7) {
      cameraController.switchTo(SceneView.DRAWER, this.board);
    }

    if(this.isGoogleGamesScreen(screen)) {
      cameraController.switchTo(SceneView.GOOGLEGAMES, this.board);
    }

    if(screen == 18) {
      cameraController.switchTo(SceneView.RADIO, this.board);
    }

    if(screen == 9) {
      cameraController.switchTo(SceneView.PURCHASES, this.board);
    }

    if(screen == 17) {
      cameraController.switchTo(SceneView.SOKOAD, this.board);
    }

    if(screen == 400) {
      cameraController.switchTo(SceneView.MINIGAME_WALLHOLE, this.board);
    }

    if(screen == 405) {
      cameraController.switchTo(SceneView.MINIGAME_BOOKCHEST, this.board);
    }

    if(screen == 410) {
      cameraController.switchTo(SceneView.MINIGAME_BOOK, this.board);
    }


    // In fast mode the label shows on entering the main menu, at most once per interval measured
    // from lastPromptTime.
    if(GrandpaGame.fastMode) {
      if (screen == 1 && lastPromptTime + 935f < GameRegistry.getInstance().getElapsed()) {
        GameRegistry.getInstance().getToastManager()
                .addLabel("This is press exclusively version", 
                        7f, 1060f, 745f);

        lastPromptTime = GameRegistry.getInstance().getElapsed();
      }
    }

  }

  /**
   * Does nothing when settings are silent. Entering 102 shows ads and prefetches more, leaving 102
   * hides them, and other changes leave ads untouched.
   */
  private void updateAds(int screen) {
    final boolean isSilence = AppSettings.isSilent();
    if (!isSilence) {
      final AdService ads = SessionHolder.getInstance().getAds();

      if (screen == 102) {
        ads.show();
      } else if (this.getState() == 102) {
        ads.hide();
      }

      if(screen == 102) {
        ads.prefetch();
      }
    }
  }

  private boolean isGoogleGamesScreen(int screen) {
    boolean isGpgScreen = false;
    if (screen == 10 || screen == 11) {
      isGpgScreen = true;
    }
    return isGpgScreen;
  }

  private boolean isChestScreen(int screen) {
    return screen == 103 ||
           screen == 102 ||
           screen == 4 ||
           screen == 4 ||
           screen == 201 ||
           screen == 202 ||
           screen == 203 ||
           screen == 204 ||
           screen == 205 ||
           screen == 206 ||
           screen == 207 ||
           screen == 208 ||
           screen == 12;
  }

  public void showAbout() {
    setScreen(5);
  }

  /**
   * LoadLevelTask reads the shown panel when it runs half a second later, so a panel must be shown
   * by then.
   */
  public void showChapterPanel(int chapter) {
    setScreen(4);

    Timer.schedule(new LoadLevelTask(this, chapter), 0.5f);
  }

  public void showMainMenu() {
    setScreen(1);
  }

  /**
   * Starts the current puzzle again on the next frame, as the R debug key does.
   */
  public void restartLevel() {
    GameRegistry.getInstance().getSceneState().setEvent(GameEvent.RESET_LVL);
  }

  /**
   * Unlike the LOAD_NEXT_LVL path, this does not reset the layout controller or report a level
   * start to the tracker.
   */
  public void goToLevel(int book, int index) {
    board.setLevel(book, index);

    setScreen(100);
    GameRegistry.getInstance().getTouchHandler().refresh();
  }
}
