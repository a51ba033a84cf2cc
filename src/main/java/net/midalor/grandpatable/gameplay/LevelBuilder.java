/*
 * Fills a menu scene with its elements and sprites for the game screen. build is the single entry
 * point. Each add method creates one element with this builder as its owner and adds it to the
 * scene. For the MenuItem objects built here, it also calls attachSprites on the screen after
 * adding them. The elements go into the scene in the fixed order that build calls them, and the
 * final group depends on GrandpaGame.soundEnabled. The clock field is the one AnimatedFloat handed
 * to the timer callback that addCounter starts.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.KiwanoUtils.AnimatedFloat;
import com.telleria.Kiwano3dFramework.math.MutableVector;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.config.Layout;
import net.midalor.grandpatable.input.scene.Hotspot;
import net.midalor.grandpatable.input.scene.MenuItem;
import net.midalor.grandpatable.input.scene.Scene;
import net.midalor.grandpatable.model.Game;

public class LevelBuilder {

    Game game;
    AnimatedFloat clock = new AnimatedFloat();

    LevelBuilder(Game game) {
        this.game = game;
    }

    /**
     * The hotspot is added first and the logo after all the shared elements. Only after that does
     * the soundEnabled branch add its extra items.
     */
    public void build(Scene scene, GameScreen screen) {
        addHotspot(scene);
        addTitle(scene, screen);
        addIntro(scene, screen);

        addPlayButton(scene, screen);
        addOverlay(scene, screen);
        addHelp(scene, screen);
        addAchievements(scene, screen);
        addLevelSelect(scene, screen);
        addTutorial(scene, screen);
        addSettings(scene, screen);
        addStaticElement(scene);
        addOptions(scene, screen);
        addProgress(scene, screen);
        addCounter(scene, screen);
        addHints(scene, screen);


        addLogo(scene, screen);

        // The two branches exclude each other. When true, the scene gets only the credits element.
        // When false, it gets the mini-soko item and then the ladybug item.
        if (GrandpaGame.soundEnabled) {
            addCredits(scene, screen);
        } else {
            addMiniSoko(scene, screen);
            addLadybug(scene, screen);
        }
    }

    private void addOptions(Scene scene, GameScreen screen) {
        scene.add(new OptionsElement(this, screen));
    }

    private void addStaticElement(Scene scene) {
        scene.add(new StaticSceneElement(this));
    }

    private void addTutorial(Scene scene, GameScreen screen) {
        scene.add(new TutorialElement(this, screen));
    }


    private void addLogo(Scene scene, GameScreen screen) {
        // The logo sits at a fixed position. The long run of integers after its name is passed to
        // MenuItem unchanged and is not interpreted here.
        MenuItem logo = new MenuItem(screen,
                new MutableVector(4.5f, 0.53f, 1.985f),
                5, 0, "logo",
                40, 1, 4, 6, 5, 301, 7, 8, 201, 113, 202, 203, 204, 205, 206, 10, 11, 12, 9, 13, 14, 15, 16, 18,
                405, 406, 407, 400, 401, 402, 410);
        scene.add(logo);
        // For each MenuItem here, scene.add comes before attachSprites, so the item is already in
        // the scene when its sprites are registered on the screen.
        screen.attachSprites(logo);
    }

    private void addLevelSelect(Scene scene, GameScreen screen) {
        scene.add(new LevelSelectElement(this, screen));
    }

    private void addAchievements(Scene scene, GameScreen screen) {
        scene.add(new AchievementsElement(this, screen));
    }

    private void addPlayButton(Scene scene, GameScreen screen) {
        MenuItem button = new MenuItem(screen, new MutableVector(0, 1.36f, 6), 1.75f, -5, "play", 1);
        // One button carries two listeners, registered in this order: PlayButtonAction first, then
        // PlayButtonEffect.
        button.addListener(new PlayButtonAction(this, screen));
        button.addListener(new PlayButtonEffect(this));
        scene.add(button);
        screen.attachSprites(button);
    }

    private void addTitle(Scene scene, GameScreen screen) {
        scene.add(new TitleElement(this, screen));
    }

    private void addSettings(Scene scene, GameScreen screen) {
        scene.add(new SettingsElement(this, screen));
    }

    private void addIntro(Scene scene, GameScreen screen) {
        scene.add(new IntroElement(this, screen));
    }

    private void addHotspot(Scene scene) {
        final Hotspot hotSpot = new MenuHotspot(this);
        // The position is set after construction and before the hotspot enters the scene. The game
        // data's alternate-layout flag picks one of two fixed points, which differ only in y (1.45
        // vs 1.42) and z (5.21 vs 5.25).
        if (GameRegistry.getInstance().getGameData().usesAlternateLayout()) {
            hotSpot.getPosition().set(6.99f, 1.45f, 5.21f);
        } else {
            hotSpot.getPosition().set(6.99f, 1.42f, 5.25f);
        }
        scene.add(hotSpot);
    }

    private void addHelp(Scene scene, GameScreen screen) {
        scene.add(new HelpElement(this));
    }

    private void addProgress(Scene scene, GameScreen screen) {
        scene.add(new ProgressElement(this, screen));
    }

    private void addCounter(Scene scene, GameScreen screen) {
        MenuCloseButton closeButton = new MenuCloseButton(this);
        aurelienribon.tweenengine.TweenManager manager = GameRegistry.getInstance().getTweens();
        // The callback wraps the shared clock field, so every call builds a timer over the same
        // AnimatedFloat.
        aurelienribon.tweenengine.TweenCallback timer = createTimer(clock);
        // Tween.call builds a tween that only invokes its callback. Starting it on the registry's
        // shared TweenManager means it fires from that manager's updates. The close button is
        // added only after this.
        aurelienribon.tweenengine.Tween.call(timer).start(manager);
        scene.add(closeButton);
    }

    /**
     * Wraps the given clock in a MenuTimerCallback owned by this builder. The only caller passes
     * the clock field.
     */
    private aurelienribon.tweenengine.TweenCallback createTimer(AnimatedFloat clock) {
        return new MenuTimerCallback(this, clock);
    }

    private void addHints(Scene scene, GameScreen screen) {
        scene.add(new HintsElement(this, screen));
    }

    private void addCredits(Scene scene, GameScreen screen) {
        scene.add(new CreditsElement(this, screen));
    }

    private void addMiniSoko(Scene scene, GameScreen screen) {
        MenuItem miniSoko = new MenuItem(screen, new MutableVector(12.1f, 0.5f, 3.76f), 0.25f, -50, "mini-soko", 17);
        // Opacity starts at 0, but the item is still added to the scene and given its listener and
        // sprites.
        miniSoko.setOpacity(0);
        miniSoko.addListener(new MiniSokoAction(this, screen));
        scene.add(miniSoko);
        screen.attachSprites(miniSoko);
    }

    private void addLadybug(Scene scene, GameScreen screen) {
        // Built as a LadybugItem with this builder as owner and Layout.LADYBUG_STATES as its last
        // argument.
        MenuItem ladybug = new LadybugItem(this, screen, new MutableVector(12.1f, 0.5f, 3.7f), 0.5f, 35, "ladybug", Layout.LADYBUG_STATES);
        ladybug.addListener(new LadybugAction(this, screen));
        scene.add(ladybug);
        screen.attachSprites(ladybug);
    }

    public void addOverlay(Scene scene, GameScreen screen) {
        scene.add(new OverlayElement(this, screen));
    }
}
