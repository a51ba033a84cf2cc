/*
 * Lazily created singleton that holds the game's shared services, so screens and systems reach the
 * same instances. Most services are built eagerly by field initializers. The camera rig and toast
 * layer only exist once setScreen registers a screen, and the HUD once initHud runs, so their
 * getters need that call first: getToastManager throws and getHud returns null. The localized
 * strings are built in the constructor from the language stored in the game data. It also sums
 * scaled frame time, which getElapsed adds to the base time kept in the game data.
 */
package net.midalor.grandpatable;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telleria.Kiwano3dFramework.KiwanoUtils.PlanePicker;
import com.telleria.Kiwano3dFramework.KiwanoUtils.actions.ActionQueue;
import com.telleria.Kiwano3dFramework.camera.rig.CameraRig;
import com.telleria.Kiwano3dFramework.grid.GridScale;
import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.ecs.core.EntityWorld;
import com.telleria.Kiwano3dFramework.platform.ScreenSize;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.floatingtext.ScrollingTextLayer;

import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.assets.SoundEffects;
import net.midalor.grandpatable.data.GameData;
import net.midalor.grandpatable.history.UndoManager;
import net.midalor.grandpatable.history.unlock.LevelUnlock;
import net.midalor.grandpatable.input.ActionQueueHolder;
import net.midalor.grandpatable.input.EntityTouchHandler;
import net.midalor.grandpatable.camera.CameraController;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.hud.Hud;
import net.midalor.grandpatable.gameplay.GameScreen;

public class GameRegistry {
	private static GameRegistry instance = null;
	private CameraRig cameraRig;
	private ScrollingTextLayer toastManager;
	private int index = -1;
	private Strings resources;
	private Hud hud;
	private EntityWorld entityWorld = new EntityWorld();
	private GridScale gridScale = new GridScale(1f, 0.5f, 1f);
	private SceneState sceneState = new SceneState();
	/**
	 * Built from gridScale, so gridScale has to be declared above it, because field initializers
	 * run in textual order.
	 */
	private CameraController cameraController = new CameraController(gridScale);

	private UndoManager undoManager = new UndoManager();
	private EntityTouchHandler touchHandler = new EntityTouchHandler();
	private TweenManager tweens = new TweenManager();
	private GameData gameData = new GameData();
	private PlanePicker planePicker = new PlanePicker();
	private SoundEffects soundEffects = new SoundEffects();
	private LevelUnlock store = new LevelUnlock();
	/**
	 * Running total of every delta passed to addTime; nothing here resets it.
	 */
	private float time = 0;

	private GameRegistry() {
		// The constructor body runs after all field initializers, so gameData already exists when
		// its language is read.
		resources = new Strings(gameData.getLanguage());
	}

	public static GameRegistry getInstance() {
		if (instance == null) {
			instance = new GameRegistry();
		}

		return instance;
	}

	public Strings getResources() {
		return resources;
	}

	public void setCameraRig(CameraRig newCameraRig) {
		cameraRig = newCameraRig;
	}

	/**
	 * Registers the game screen: builds the camera rig its 3-D content is seen through, a
	 * perspective camera of the window's size, and the toast layer over its stage.
	 */
	public void setScreen(KiwanoScreen gameScreen) {
		// 34-degree vertical field of view, with the viewport set to the window size at the moment
		// of the call.
		PerspectiveCamera camera = new PerspectiveCamera(34f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Lowered from libGDX's default near plane of 1 so geometry close to the lens is not
		// clipped.
		camera.near = 0.1f;
		setCameraRig(new CameraRig(camera, 5f, 120f));
		initToastManager(gameScreen);
	}

	public void initToastManager(KiwanoScreen screen) {
		// Same screen-size factor as getScale, e.g. 1.5 on a SMALL screen, so toast text grows
		// with the rest of the UI.
		float scale = getScale();
		BitmapFont bigFont = GameAssets.getInstance().getMainFont();

		TextureRegion background = GameAssets.getInstance().getRegion(
				"data/ui/ui.pack", "black-bg");
		toastManager = new ScrollingTextLayer(screen, tweens, bigFont, background,
				640f, 400f, scale);

	}

	public void initHud(GameScreen screen, Game gameModel) {
		// The HUD is handed the shared queue from ActionQueueHolder, the same one getActionQueue
		// returns.
		hud = new Hud(gameModel, screen, getActionQueue());
	}

	public ScrollingTextLayer getToastManager() {
		// Fails fast with a message naming the missing setup step instead of returning null.
		if (toastManager == null) {
			throw new RuntimeException(
					"Game Registry: I'm asked to return ToastManager but I don't have any!"
							+ "You need to initToastManager() with proper KiwanoScreen instance!");
		}
		return toastManager;
	}

	public Hud getHud() {
		return hud;
	}

	public float getScale() {
		// get screen size
		ScreenSize size = SessionHolder.getInstance().getServices()
				.getScreenSize();

		// Smaller screens get a larger UI: SMALL gives 1.5, NORMAL gives 1.25 and every other size
		// gives 1.
		boolean isNormal = size.equals(ScreenSize.NORMAL);
		boolean isSmall = size.equals(ScreenSize.SMALL);

		float scale = 1f;
		if (isSmall) {
			scale = 1.5f;
		} else if (isNormal) {
			scale = 1.25f;
		} 

		return scale;
	}

	public ActionQueue getActionQueue() {
		// Not stored here: every call reads the queue from ActionQueueHolder.
		return ActionQueueHolder.getQueue();
	}

	public PlanePicker getPlanePicker() {
		return planePicker;
	}

	public LevelUnlock getStore() {
		return store;
	}

	public GameData getGameData() {
		return gameData;
	}

	public TweenManager getTweens() {
		return tweens;
	}

	public EntityTouchHandler getTouchHandler() {
		return touchHandler;
	}

	public UndoManager getUndoManager() {
		return undoManager;
	}

	public CameraController getCameraController() {
		return cameraController;
	}

	public EntityWorld getEntityWorld() {
		return entityWorld;
	}

	public GridScale getGridScale() {
		return gridScale;
	}

	/**
	 * Null until setCameraRig is called.
	 */
	public CameraRig getCameraRig() {
		return cameraRig;
	}

	public SceneState getSceneState() {
		return sceneState;
	}

	public SoundEffects getSoundEffects() {
		return soundEffects;
	}

	public void addTime(float scaledDelta) {
		time += scaledDelta;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public float getTime() {
		return time;
	}

	public float getElapsed() {
		// Example: a base time of 100 from the game data plus 2.5 accumulated here gives 102.5.
		return getGameData().getBaseTime() + getTime();
	}

}
