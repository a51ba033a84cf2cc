/*
 * Shows the splash image with a fade-in and a loading bar, loads the in-game assets, then switches
 * to gameplay. show loads the splash assets, installs a BloomRenderer as content and builds the
 * loading widgets. render advances the tweens, drives asset loading after a short delay and
 * updates the progress bar. When loading is done, render schedules a SplashTimerTask that calls
 * openGameplay. BloomRenderer reads the package-visible camera, shader, transform, fadeValue and
 * tweenManager fields.
 */
package net.midalor.grandpatable.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Timer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.AnimatedFloat;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.EffectBuilder;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import net.midalor.grandpatable.GameState;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.assets.GameAssets;

public class SplashScreen extends KiwanoScreen {
    private GrandpaGame game;
    private boolean loadFinished;
    private float elapsed;
    private boolean readyToContinue;
    TweenManager tweenManager;

    Camera camera;
    ShaderProgram shader;

    ClickableWidget progressBar;
    AnimatedFloat fadeValue;

    Matrix4 transform;
    private boolean transitionStarted = false;

    public SplashScreen(GrandpaGame game) {
        super();

        this.game = game;
        tweenManager = new TweenManager();
        elapsed = 0.0F;
        loadFinished = false;
        transform = new Matrix4();

        shader = new ShaderProgram(
                Gdx.files.internal("data/shaders/box-shadow-vs.glsl"),
                Gdx.files.internal("data/shaders/box-shadow-fs.glsl"));
        // Stops construction when the shader fails to compile, since BloomRenderer draws with it
        // each frame.
        if (!shader.isCompiled()) throw new GdxRuntimeException("Couldn't compile defaultShader");

        final float fov = 20.1F;
        camera = new PerspectiveCamera(fov, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The camera sits at z = -45 and looks straight along +z, with x and y unchanged.
        camera.position.set(5.0F, 4.0F, -45.0F);
        camera.lookAt(5.0F, 4.0F, 1.8f);
        camera.update();

        // Starts at 0, so the splash is drawn with zero color until the fade-in tween raises it.
        fadeValue = new AnimatedFloat(0.0F);
    }

    private void buildLoadingBar() {
        clearScene();

        float screenHeight = getHeight();

        Effect borderPulse = new EffectBuilder()
                .setDuration(0.5f)
                .setDelay(0.0f)
                .setStartScale(0.35f)
                .setOffset(0.0f, 0.0f)
                .setTo(1.0f)
                .setEase(TweenEquations.easeInOutQuad)
                .build(tweenManager);
        Effect barPulse = new EffectBuilder()
                .setDuration(0.5f)
                .setDelay(0.0f)
                .setStartScale(0.3f)
                .setOffset(0.0f, 0.0f)
                .setTo(0.6f)
                .setEase(TweenEquations.easeInOutQuad)
                .build(tweenManager);
        this.progressBar = createLoadingImage("loading-progress", 40);
        float progressBarHeight = this.progressBar.getHeight();
        // The bar sits 330 units below the vertical middle, which is 107 units right of and 70
        // above the border, with a fixed width of 350.
        this.progressBar.setBounds(469.0f, screenHeight/2-330.0f, 350.0f , progressBarHeight);
        this.progressBar.setEffect(barPulse);
        // Both widgets are disabled and only display; setProgress(0) starts the bar empty.
        this.progressBar.setEnabled(false);
        this.progressBar.setProgress(0.0F);

        ClickableWidget loadingBorder = createLoadingImage("loading-border", 40);
        float border_with = loadingBorder.getWidth();
        float border_height = loadingBorder.getHeight();

        loadingBorder.setBounds(362.0f, screenHeight/2 - 400.0f, border_with, border_height );
        loadingBorder.setEffect(borderPulse);
        loadingBorder.setEnabled(false);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back and Escape quit the app and report the key as handled; other keys go to the
        // superclass.
        boolean retValue = true;
        switch (keycode) {
            case Keys.BACK:
            case Keys.ESCAPE: {
                Gdx.app.exit();
                break;
            }
            default: {
                retValue = super.keyUp(keycode);
            }
        }

        return retValue;
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        tweenManager.update(delta);

        this.elapsed += delta;
        // Nothing loads during the first 1.05 seconds, which is about 63 frames at 60 fps.
        if(this.elapsed > 1.05F) {
            readyToContinue = true;
            GameAssets assets = GameAssets.getInstance();
            // The load request is made only while isInGame is false.
            readyToContinue = readyToContinue && !assets.isInGame();
            if (readyToContinue) {
                assets.loadInGame(true);
            }

            if (assets.isInGame()) {
                // While update returns false, the bar shows current progress and the frame returns
                // early, so the transition below cannot start mid-load.
                if (!assets.update()) {
                    assets.update();
                    float progress = assets.getProgress();
                    progressBar.setProgress(progress);
                    return;
                } else {
                    assets.finishLoading();
                }
            }

            // loadFinished needs elapsed above 1.15 s and isInGame true on the same frame.
            loadFinished = loadFinished || this.elapsed > 1.15F;
            loadFinished = loadFinished && assets.isInGame();

            // render runs every frame, and transitionStarted ensures the timer and setScreen(-1)
            // fire only once. SplashTimerTask switches to gameplay 0.35 s later.
            if(loadFinished && !transitionStarted) {
                Timer.schedule(new SplashTimerTask(this), 0.35F);
                setScreen(-1);
                transitionStarted = true;
            }
        }

    }

    @Override
    public void show() {
        super.show();

        // Splash assets are loaded before setContent and buildLoadingBar, because
        // createLoadingImage reads regions from splash.pack.
        GameAssets.getInstance().loadSplash();
        // BloomRenderer becomes the content that draws the splash, in a 1280 by 800 area.
        setContent(new BloomRenderer(this), 1280, 800, true);
        buildLoadingBar();
        // 40 matches the trigger id passed to both loading widgets in buildLoadingBar.
        setScreen(40);

        // Tweens fadeValue to 1 over one second; render advances tweenManager.
        Tween fadeIn = Tween.to(fadeValue, 1, 1.0F).target(1.0F).delay(0.0F);
        fadeIn.ease(TweenEquations.easeInOutQuad).start(tweenManager);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The shader is created by this screen and released here, after the superclass dispose.
        shader.dispose();
    }

    /**
     * Called by SplashTimerTask when the delayed transition fires.
     */
    final void openGameplay() {
        game.setState(GameState.Gameplay);
    }

    /**
     * Shows the named splash.pack region as an image inside a ClickableWidget that listens for the
     * given trigger ids, and attaches both the image and the widget to the screen.
     */
    private ClickableWidget createLoadingImage(String regionKey, Integer... triggers) {
        Array<Integer> t = new Array<Integer>(1);
        t.addAll(triggers);

        TextureRegion mainRegion = GameAssets.getInstance().getRegion("data/ui/splash.pack", regionKey);
        Image mainImage = new Image(mainRegion);
        ClickableWidget widget = new ClickableWidget(new ActorWrapper(mainImage), t);
        this.attachSprites(mainImage);
        attachSprites(widget);
        return widget;
    }

}
