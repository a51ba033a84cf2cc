/*
 * Top-level libGDX application listener that owns the single visible screen and drives it. The
 * constructor registers tween accessors for the classes the game tweens, and create clears old
 * state, counts the launch and shows a splash screen. Each frame, render first reconciles the
 * screen with the requested state, then advances the session clock and delta smoother, and renders
 * the screen with the smoothed, scaled delta. setState only records the request, so the swap
 * happens at the start of the next render. Pause, resume and resize are forwarded to whichever
 * screen is current.
 */
package net.midalor.grandpatable;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telleria.Kiwano3dFramework.KiwanoUtils.AnimatedFloat;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.KiwanoUtils.NamedBundle;
import com.telleria.Kiwano3dFramework.KiwanoUtils.accessors.ActorAccessor;
import com.telleria.Kiwano3dFramework.input.InputDispatcher;
import com.telleria.Kiwano3dFramework.math.MutableVector;
import com.telleria.Kiwano3dFramework.ecs.components.FrameComponent;
import com.telleria.Kiwano3dFramework.ecs.components.Point3;
import com.telleria.Kiwano3dFramework.ecs.components.Quad;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.timing.DeltaSmoother;
import com.telleria.Kiwano3dFramework.accessors.BoundsAccessor;
import com.telleria.Kiwano3dFramework.accessors.PlanarVector3Accessor;
import com.telleria.Kiwano3dFramework.accessors.QuadAccessor;
import com.telleria.Kiwano3dFramework.accessors.ScalarAccessor;
import com.telleria.Kiwano3dFramework.accessors.Vector3Accessor;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;

import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.splash.SplashScreen;

public class GrandpaGame implements ApplicationListener {

	public static boolean debugMode = false;
	public static boolean skipIntro = false;
	public static boolean paused = false;
	public static boolean soundEnabled = true;
	public static boolean fastMode = false;
	/** Chapters can also be bought: the chapter info page says so. */
	public static boolean freemium = false;

	KiwanoScreen screen;
	GameState state;
	DeltaSmoother deltaSmoother;

	private NamedBundle pendingTransition;
	int pendingState = -1;

	public GrandpaGame() {
		Tween.registerAccessor(Rectangle2.class, new BoundsAccessor());
		Tween.registerAccessor(BoundsAccessor.class, new BoundsAccessor());
		Tween.registerAccessor(ClickableWidget.class, new BoundsAccessor());
		Tween.registerAccessor(ActorWrapper.class, new BoundsAccessor());

		Tween.registerAccessor(MutableVector.class, new PlanarVector3Accessor());
		Tween.registerAccessor(FrameComponent.class, new PlanarVector3Accessor());
		Tween.registerAccessor(Quad.class, new QuadAccessor());
		Tween.registerAccessor(Point3.class, new Vector3Accessor());
		Tween.registerAccessor(AnimatedFloat.class, new ScalarAccessor());

		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Image.class, new ActorAccessor());

		// Lets one tween drive up to five values of a target at once.
		Tween.setCombinedAttributesLimit(5);

	}

	@Override
	public void create() {
		// Starts from a clean slate if create runs again: any old screen is disposed, and assets
		// and input are released and game data saved first.
		dispose();
		// Launch counter in "grandpaconf": a missing value counts as 0, so the first launch stores
		// 1.
		incrementStartCount();

		// Back key events reach the game instead of being handled by the system.
		Gdx.input.setCatchBackKey(true);

		Gdx.input.setInputProcessor(InputDispatcher.getInstance());
		setScreen(new SplashScreen(this));

		// The state must be set here before the first render, since checkTransition compares it.
		state = GameState.Splash;
		deltaSmoother = new DeltaSmoother();

	}

	private void incrementStartCount() {
		Preferences mPrefs = Gdx.app.getPreferences("grandpaconf");
		int startsNum = mPrefs.getInteger("startnum", 0);
		startsNum += 1;
		mPrefs.putInteger("startnum", startsNum);
		mPrefs.flush();
		
	}

	@Override
	public void render() {
		// Swapping first lets a newly requested screen render in this same frame.
		checkTransition();

		float deltaTime = Gdx.graphics.getDeltaTime();
		// The session clock gets the raw delta; only the screen sees the smoothed, scaled one.
		SessionHolder.getInstance().getClock().update(deltaTime);
		deltaSmoother.sample();
		
		if (screen != null) {
			screen.render(deltaSmoother.getScaledDelta());
		}

	}

	private void checkTransition() {
		GameAssets.getInstance();
		boolean splash = screen instanceof SplashScreen;
		boolean game = screen instanceof GameScreen;

		// A swap happens only when the state and the screen type disagree. For example, state
		// Gameplay while the splash is shown builds a new GameScreen; a screen that already
		// matches is left alone.
		boolean transitionToSplash = state.equals(GameState.Splash) && !splash;

		boolean transitionToGame = state.equals(GameState.Gameplay) && !game;

		if (transitionToSplash) {
			setScreen(new SplashScreen(this));

		} else if (transitionToGame) {
			// Chapter progress is reset before each new game screen is built.
			ChapterProgress.reset();
			setScreen(new GameScreen(this, 0, 0));
		}

		pendingTransition = null;
	}

	public void setState(GameState newState) {
		state = newState;
		pendingState = -1;
	}

	private void setScreen(KiwanoScreen newScreen) {

		InputDispatcher d = InputDispatcher.getInstance();
		// The new screen is registered for input and the old one unregistered before it is
		// disposed, so the old one takes no input after disposal.
		d.addProcessor(newScreen);
		d.removeProcessor(screen);

		if (screen != null) {
			screen.dispose();
		}
		screen = newScreen;
		screen.show();
		// Sized to the current window right away, without waiting for a resize callback.
		screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

	}

	@Override
	public void dispose() {
		DebugLog.logIfEnabled(this, "Dispose!");
		if (screen != null) {
			screen.dispose();
			screen = null;
		}
		GameAssets.getInstance().dispose();
		InputDispatcher.getInstance().dispose();
		// Game data is saved on every dispose, including the one that create runs at startup.
		GameRegistry.getInstance().getGameData().save();
	}

	@Override
	public void resize(int width, int height) {
		DebugLog.logIfEnabled(this, "Resize!");
		if (screen != null) {
			screen.resize(width, height);
		}
	}

	@Override
	public void pause() {
		DebugLog.logIfEnabled(this, "Pause!");
		if (screen != null) {
			screen.pause();
		}
	}

	@Override
	public void resume() {
		DebugLog.logIfEnabled(this, "Resume!");
		if (screen != null) {
			screen.resume();
		}
	}

}
