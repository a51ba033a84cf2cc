/*
 * Builds the scene2d widgets for a puzzle screen: the top-left HUD buttons, the leave and exit
 * confirmations, the solution player controls, the coins and not-enough-coins dialogs, the shop
 * window, the level reward screen and two tutorial pages. Each widget is a ClickableWidget that
 * wraps an image or a TextLabel, is tagged with one or more integer ids and is attached to the
 * GameScreen through attachSprites. Widgets built for the same window share an id, and some
 * background boxes carry several ids so that one box serves several windows. The Effect presets
 * are built once in the constructor and must exist before any add method runs. Click handlers and
 * label updaters are separate classes that receive this object, so they reach game, screen and app
 * through its fields.
 */
package net.midalor.grandpatable.gameplay;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.MergeRules;
import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.EffectBuilder;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.history.unlock.LevelStats;
import net.midalor.grandpatable.model.Game;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.model.progress.state.PuzzleState;
import net.midalor.grandpatable.shop.ui.ShopMenuBuilder;
import net.midalor.grandpatable.shop.ui.TextBinders;

/**
 * Keeps the four constructor arguments in package-visible fields, so the listener and updater
 * objects created with this can read them.
 */
class GameMenus {
    Game game;
    GameScreen screen;
    GrandpaGame app;
    LevelStats stats;

    /**
     * Each Effect instance is handed to several widgets at once; for example, buttonStyle goes to
     * both buttons of every yes/no dialog and to the tutorial pages.
     */
    Effect blackBackground;
    Effect menuYellowStyle;
    Effect pauseBarStyle;
    Effect buttonStyle;
    Effect dialogStyle;
    Effect tutorialStyle;
    Effect rewardStyle;
    Effect flowerStyle;
    Effect homeStyle;
    Effect textStyle;
    Effect arrowStyle;
    Effect coinStyle;
    Effect coinIconStyle;
    Effect solutionStyle;
    Effect firstStarStyle;
    Effect secondStarStyle;
    Effect thirdStarStyle;
    Effect bonusStyle;
    Effect leftArrowStyle;
    Effect rightArrowStyle;
    Effect dimStyle;
    Effect pauseStyle;
    /**
     * Field initializers run before the constructor body, so game, screen, app and stats are still
     * null when SolvedLevelsSetting receives this.
     */
    MergeRules solvedLevelsRules = new SolvedLevelsSetting(this);
    float elapsed = 0f;

    /**
     * The styles are built last, so the add methods, which read the style fields, can be called at
     * any time after construction; none of them builds styles itself.
     */
    GameMenus(Game game, GameScreen screen, GrandpaGame app, LevelStats stats) {
        this.game = game;
        this.screen = screen;
        this.app = app;
        this.stats = stats;
        initStyles();
    }

    /**
     * One MusicToggleListener is created here and attached only to tutorialStyle's onFinish.
     */
    private void initStyles(){
        MusicToggleListener toggleListener = new MusicToggleListener(this);
        TweenManager tweens = GameRegistry.getInstance().getTweens();

        // A short 0.2 s fade from 0 to 0.85 alpha. addShopDialog also passes it to the shop
        // items.
        blackBackground = new EffectBuilder().setDuration(0.2f).setFrom(0).setTo(0.85f).build(tweens);
        menuYellowStyle = new EffectBuilder().setDuration(1f).setFrom(0).setTo(0.35f).build(tweens);
        dialogStyle = new EffectBuilder().setDuration(1f).setFrom(0).setTo(0.85f).build(tweens);
        // Starts at scale 0.1, eases in and out over 1 s with rotation 0.95, and runs
        // toggleListener when it finishes.
        tutorialStyle = new EffectBuilder().setStartScale(0.1f).setDuration(1f).setFrom(0).setTo(1).rotation(0.95f).pivotX(1).pivotY(1).setEase(TweenEquations.easeInOutQuad).onFinish(toggleListener).build(tweens);
        pauseBarStyle = new EffectBuilder().setStartScale(1f).setDuration(1.2f).setFrom(0).setTo(0.75f).rotation(0f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        // This is the only style built with setRepeat.
        buttonStyle = new EffectBuilder().setStartScale(0.5f).setDuration(1.2f).setFrom(0).setTo(0.9f).rotation(0f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).setRepeat(0f).build(tweens);
        // The elastic styles all last 1.2 s and differ mainly in start scale: 1 for pauseBar and
        // text, 1.3 for reward, 1.7 for flower and 2 for home.
        textStyle = new EffectBuilder().setStartScale(1.f).setDuration(1.2f).setFrom(0).setTo(1).rotation(0f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        rewardStyle = new EffectBuilder().setStartScale(1.3f).setDuration(1.2f).setFrom(0).setTo(1f).rotation(0f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        flowerStyle = new EffectBuilder().setStartScale(1.7f).setDuration(1.2f).setFrom(0).setTo(1f).rotation(0f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        homeStyle = new EffectBuilder().setStartScale(2.f).setDuration(1.2f).setFrom(0).setTo(1f).rotation(0f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        // The three star styles differ only in start scale, which is 2.75, 3 and 3.25, and share
        // rotation 7.
        firstStarStyle = new EffectBuilder().setStartScale(2.75f).setDuration(1.2f).setFrom(0).setTo(1f).rotation(7f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        secondStarStyle = new EffectBuilder().setStartScale(3f).setDuration(1.2f).setFrom(0).setTo(1f).rotation(7f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        thirdStarStyle = new EffectBuilder().setStartScale(3.25f).setDuration(1.2f).setFrom(0).setTo(1f).rotation(7f).pivotX(1).pivotY(1).setEase(TweenEquations.easeOutElastic).build(tweens);
        bonusStyle = new EffectBuilder().setStartScale(3.3f).setDuration(1.2f).setFrom(0).setTo(1f).build(tweens);
        // The left and right arrow styles mirror each other: same scale, timing and bounce ease,
        // with x offsets of -2.5 and +2.5 and yoyo. In addRewardScreen, rightArrowStyle goes to
        // the arrow right of centre and leftArrowStyle to the one on the left.
        leftArrowStyle = new EffectBuilder().setStartScale(3f).setDuration(0.75f).setFrom(0).setTo(0.9f).setOffsetFactor(2.25f).setOffset(-2.5f, 0).setEase(TweenEquations.easeOutBounce).yoyo().build(tweens);
        rightArrowStyle = new EffectBuilder().setStartScale(3f).setDuration(0.75f).setFrom(0).setTo(0.9f).setOffsetFactor(2.25f).setOffset(2.5f, 0).setEase(TweenEquations.easeOutBounce).yoyo().build(tweens);
        arrowStyle = new EffectBuilder().setStartScale(0.f).setDuration(0.75f).setFrom(0).setTo(1f).setOffsetFactor(0.75f).setOffset(-0.5f, 0).setEase(TweenEquations.easeInOutQuad).build(tweens);
        coinStyle = new EffectBuilder().setStartScale(2.f).setDuration(0.75f).setFrom(0).setTo(1f).setOffsetFactor(0.75f).setOffset(-0.5f, 0).setEase(TweenEquations.easeInOutQuad).build(tweens);
        coinIconStyle = new EffectBuilder().setStartScale(2.f).setDuration(0.75f).setFrom(0).setTo(1f).setOffsetFactor(0.75f).setOffset(-0.75f, 0).setEase(TweenEquations.easeInOutQuad).build(tweens);
        // Both its from and to values are 0, so unlike the other styles its end value equals its
        // start value.
        dimStyle = new EffectBuilder().setStartScale(0.f).setDuration(0.75f).setFrom(0).setTo(0).setOffsetFactor(0.75f).setOffset(-0.5f, 0).setEase(TweenEquations.easeInOutQuad).build(tweens);
        // The only style offset on y rather than x, by (0, -0.05); it goes to the four solution
        // player buttons.
        solutionStyle = new EffectBuilder().setStartScale(0.f).setDuration(0.75f).setFrom(0).setTo(0.85f).setOffsetFactor(0.75f).setOffset(0, -0.05f).setEase(TweenEquations.easeInOutQuad).build(tweens);
        // Has no offset or rotation; besides the HUD buttons it is also used for the tutorial
        // stars text.
        pauseStyle = new EffectBuilder().setStartScale(0.f).setDuration(0.75f).setFrom(0).setTo(1).setEase(TweenEquations.easeInOutQuad).build(tweens);
    }

    /**
     * HUD widgets: pause, back and solution in the top-left corner, plus the previous-level arrow.
     */
    void buildHud() {
        addPauseButtons();
        addPreviousButton();
    }

    /**
     * Builds the in-game leave confirmation under id 104 with no box of its own; the coins dialog
     * box also carries 104. With scale 1 on a 1280 by 720 stage, x = 640 and y = 0.4 * 360 = 144.
     */
    void addLeaveDialog() {
        Stage stage = screen.getStage();
        float scale = GameRegistry.getInstance().getScale();
        float x = stage.getWidth() / 2f;
        float y = 0.4f * (stage.getHeight() / 2f);

        ClickableWidget yButton = addImageButton("data/ui/ui.pack", "menu-y", true, 104);
        float yWidth = yButton.getWidth() * scale;
        // The Yes button's centre is 165 scaled units right of the stage centre and its bottom is
        // 60 above y. The No button mirrors it 210 units to the left, so the pair is centred 22.5
        // scaled units left of the stage centre.
        yButton.setBounds(x + 165 * scale - yWidth / 2f, y + 60.000004f, yWidth, yButton.getHeight() * scale);
        yButton.setEffect(buttonStyle);
        yButton.setVisible(false);
        // Here Yes resumes and No goes through HomeListener; addExitDialog uses the same positions
        // with different listeners.
        yButton.setClickHandler(new ResumeListener(this));


        ClickableWidget nButton = addImageButton("data/ui/ui.pack", "menu-n", true, 104);
        float nWidth = nButton.getWidth() * scale;
        nButton.setBounds(x - 210 * scale - nWidth / 2f, y + 60.000004f, nWidth, nButton.getHeight() * scale);
        nButton.setEffect(buttonStyle);
        nButton.setVisible(false);
        nButton.setClickHandler(new HomeListener(this));

        // The label starts with the current "leave_gameplay" string and its bounds are measured
        // from that. The text binder added below is keyed on the same string id.
        String message = GameRegistry.getInstance().getResources().get("leave_gameplay");
        BitmapFont font = GameAssets.getInstance().getMainFont();
        TextLabel label = new TextLabel(message, font);
        label.setFontScale(1.2f * scale);
        label.setWrapWidth(300f * scale, Align.center);
        label.setRed(0.1f);
        label.setGreen(0.f);
        label.setBlue(0.f);
        ClickableWidget text = new ClickableWidget(label, 104);
        GlyphLayout bounds = label.getTextBounds();
        // 550 / 2 is integer division giving 275, so with y = 144 the text's y is 419. Only the x
        // shift is scaled.
        text.setBounds(x - 25*scale, y + 550 / 2, bounds.width, bounds.height);
        text.setEffect(textStyle);
        text.setEffect(TextBinders.createTextBinder(label, "leave_gameplay"));
        text.setVisible(false);
        // The text is disabled so it takes no clicks.
        text.setEnabled(false);
        // Both the label's actor and its wrapper are attached, the same pair that addImageButton
        // attaches for images.
        screen.attachSprites(label.getActor());
        screen.attachSprites(text);
    }

    /**
     * Ids 301 and 302 are used by no other widget built here.
     */
    void addBlackBackground() {
        Stage stage = screen.getStage();
    	ClickableWidget bg = addImageButton("data/ui/ui.pack", "black-bg", true, 301, 302);
        // The rectangle starts 350 units below and left of the origin and measures 1.5 times the
        // stage width by 2.5 times its height. On 1280 by 720 it spans x -350 to 1570 and y -350
        // to 1450, which covers the whole stage.
        bg.setBounds(-350, -350, stage.getWidth() * 1.5f, stage.getHeight() * 2.5f);
        bg.setEffect(blackBackground);
        bg.setVisible(false);
        // Disabled, so the backdrop itself takes no clicks.
        bg.setEnabled(false);
    }

    /**
     * The pause, back and solution buttons are laid out in unscaled stage units and share
     * pauseStyle.
     */
    private void addPauseButtons() {
        Stage stage = screen.getStage();

        GameAssets gameAssets = GameAssets.getInstance();

        // All three top-left HUD buttons carry id 101.
        ClickableWidget pause = addImageButton("data/ui/ui.pack", "pause", true, 101);
        // The pause button is fixed at 70 wide and its height follows the image's aspect ratio.
        // Back and solution use 70 as their height and derive their widths.
        float square = 70;
        float height = gameAssets.getHeightForWidth("data/ui/ui.pack", "pause", square);
        // The pause button's bottom sits 1.25 heights below the stage top, which leaves a quarter
        // of its height as margin above it.
        pause.setBounds(10, stage.getHeight() - height * 1.25f, square, height);
        pause.setEffect(pauseStyle);
        pause.setVisible(false);
        pause.setClickHandler(new PauseClickListener(this));

        ClickableWidget back = addImageButton("data/ui/ui.pack", "back-alfa", true, 101);
        float backWidth = gameAssets.getWidthForHeight("data/ui/ui.pack", "back-alfa", square);
        // Back is placed 122.5 units (1.75 * 70) below pause, and 5 units further right.
        back.setBounds(15, pause.getY() - square * 1.75f, backWidth, square);
        back.setVisible(false);
        back.setEffect(pauseStyle);
        back.setClickHandler(new BackClickListener(this));
        // Two click handlers are set one after the other on back.
        back.setClickHandler(new BackAlphaListener(this));

        ClickableWidget solution = addImageButton("data/ui/ui.pack", "question", true, 101);
        float solutionWidth = gameAssets.getWidthForHeight("data/ui/ui.pack", "question", square);
        // The solution button sits below the back button, as far apart as back is from pause.
        solution.setBounds(15, back.getY() - square * 1.75f, solutionWidth, square);
        solution.setVisible(false);
        solution.setEffect(pauseStyle);
        solution.setClickHandler(new SolutionClickListener(this));
    }

    /**
     * Builds the solution player: a large dialog and four control buttons along the bottom edge,
     * under ids 109 and 110.
     */
    void addSolutionButtons() {
        Stage stage = screen.getStage();
        GameAssets gameAssets = GameAssets.getInstance();
        float centerX = stage.getWidth() / 2;

        // The dialog carries both 109 and 110.
        ClickableWidget dialog = addImageButton("data/ui/ui.pack", "dialog", true,
                109, 110);


        float width = 1100;
        float height = 470;
        // Unlike the other dialogs, this one is neither centred nor scaled: it is 1100 by 470 at
        // (100, 165). Its alpha is set to 0 directly and it gets no style, but it does get a click
        // handler.
        dialog.setBounds(100, 160 + 5, width, height);
        dialog.setVisible(false);
        dialog.setAlpha(0);
        dialog.setClickHandler(new DialogClickListener(this));

        // The four buttons are 100 wide at y = 5. With centerX = 640 they sit at x 440 for reset,
        // 590 for play and pause, and 765 for stop.
        float oneButtonWidth = 100;

        ClickableWidget reset = addImageButton("data/ui/ui.pack", "solution-reset", true, 110, 109);
        reset.setBounds(centerX - 2 * oneButtonWidth, 5, oneButtonWidth, gameAssets.getHeightForWidth("data/ui/ui.pack", "solution-reset", oneButtonWidth));
        reset.setEffect(solutionStyle);
        reset.setVisible(false);
        reset.setClickHandler(new ResetPuzzleListener(this));

        // Play and pause occupy the same rectangle but carry different ids, 109 and 110, while
        // reset and stop carry both.
        ClickableWidget play = addImageButton("data/ui/ui.pack", "solution-play", true, 109);
        play.setBounds(centerX - 0.5f * oneButtonWidth, 5, oneButtonWidth, gameAssets.getHeightForWidth("data/ui/ui.pack", "solution-play", oneButtonWidth));
        play.setEffect(solutionStyle);
        play.setVisible(false);
        play.setClickHandler(new UndoListener(this));

        ClickableWidget pause = addImageButton("data/ui/ui.pack", "solution-pause", true, 110);
        // The height comes from the solution-play image, the same as play, so the two rectangles
        // match exactly.
        pause.setBounds(centerX - 0.5f * oneButtonWidth, 5, oneButtonWidth, gameAssets.getHeightForWidth("data/ui/ui.pack", "solution-play", oneButtonWidth));
        pause.setEffect(solutionStyle);
        pause.setVisible(false);
        pause.setClickHandler(new RedoListener(this));

        ClickableWidget stop = addImageButton("data/ui/ui.pack", "solution-stop", true, 109, 110);
        // The height comes from the solution-reset image's aspect ratio, the same as reset.
        stop.setBounds(centerX + 1.25f * oneButtonWidth, 5, oneButtonWidth, gameAssets.getHeightForWidth("data/ui/ui.pack", "solution-reset", oneButtonWidth));
        stop.setEffect(solutionStyle);
        stop.setVisible(false);
        stop.setClickHandler(new RestartListener(this));
    }

    /**
     * Builds the spend-coins dialog under id 111. Its box also carries 104, 112 and 113, so it
     * backs the leave, not-enough-coins and exit contents too. At scale 1 on 1280 by 720, the box
     * is 700 by 500 at (290, 110).
     */
    void addCoinsDialog(){
        Stage stage = screen.getStage();
        GameAssets gameAssets = GameAssets.getInstance();

        PuzzleState puzzleState = game.getPuzzleState();

        float scale = GameRegistry.getInstance().getScale();

        ClickableWidget dialog = addImageButton("data/ui/ui.pack", "dialog", false,
            111, 112, 113, 104);

        float scaledWidth = 700 * scale;
        float scaledHeight =  500 * scale;
        float x = stage.getWidth() / 2 - scaledWidth / 2f;
        float y = stage.getHeight() / 2 - scaledHeight / 2f;
        dialog.setBounds(x, y, scaledWidth, scaledHeight);
        dialog.setEffect(dialogStyle);
        dialog.setVisible(false);
        dialog.setEnabled(false);
        // The box is also the background of the 104, 112 and 113 windows, built before it.
        dialog.getActor().toBack();

        ClickableWidget yes = addImageButton("data/ui/ui.pack", "menu-y", true, 111);
        float yWidth = yes.getWidth() * scale;
        float yHeight = yes.getHeight() * scale;
        // Yes sits with its right edge one button width inside the box's right edge, and No sits
        // one button width in from the left edge. Both bottoms are 0.65 button heights above the
        // box's bottom.
        yes.setBounds(dialog.getX() + scaledWidth - (2 * yWidth),  dialog.getY() + 0.65f * yHeight , yWidth, yHeight);
        yes.setEffect(buttonStyle);
        yes.setVisible(false);
        // Yes goes through ResetPuzzleListener; No goes through HomeListener.
        yes.setClickHandler(new ResetPuzzleListener(this));

        ClickableWidget no = addImageButton("data/ui/ui.pack", "menu-n", true, 111);
        float nWidth = no.getWidth() * scale;
        float nHeight = no.getHeight() * scale;
        no.setBounds(dialog.getX() + nWidth, dialog.getY() + 0.65f * nHeight, nWidth, nHeight);
        no.setEffect(buttonStyle);
        no.setVisible(false);
        no.setClickHandler(new HomeListener(this));

        Strings resources = GameRegistry.getInstance().getResources();
        // The text is the "owned_coins" string followed directly by the coin count read now, so a
        // count of 12 is appended as "12". OwnedCoinsLabelUpdater later receives the same label
        // and resources.
        String text = "" + resources.get("owned_coins") + puzzleState.getCoins();
        BitmapFont font = GameAssets.getInstance().getMainFont();
        TextLabel label = new TextLabel(text, font);
        label.setRed(0.f);
        label.setGreen(0.f);
        label.setBlue(0.f);
        label.setFontScale(1.1f * scale);
        ClickableWidget labelWidget = new ClickableWidget(label, 111);
        // The wrap width is set after the wrapper is built but before the bounds are measured, so
        // the measured size reflects the 550 scaled wrap.
        label.setWrapWidth(550 * scale, Align.center);
        GlyphLayout bounds = label.getTextBounds();
        float labelWidth = bounds.width;
        float labelHeight = bounds.height;
        // The label's x is the box's horizontal centre and its y is 65 percent up the box: (640,
        // 435) in the scale-1 example.
        labelWidget.setBounds(dialog.getX() + dialog.getWidth() / 2, dialog.getY() + dialog.getHeight() * 0.65f, labelWidth, labelHeight);
        labelWidget.setVisible(false);
        labelWidget.setEnabled(false);
        labelWidget.setEffect(textStyle);
        labelWidget.setEffect(new OwnedCoinsLabelUpdater(this, resources, label));
        screen.attachSprites(label.getActor());
        screen.attachSprites(labelWidget);

        text = resources.get("use_solution_text");
        TextLabel solutionLabel = new TextLabel(text, font);
        solutionLabel.setRed(0.f);
        solutionLabel.setGreen(0.f);
        solutionLabel.setBlue(0.f);
        // This wrap width is 550 unscaled, unlike the owned-coins label's 550 * scale, and the
        // font scale is set after the wrapper is made.
        solutionLabel.setWrapWidth(550, Align.center);
        ClickableWidget solutionWidget = new ClickableWidget(solutionLabel, 111);
        solutionLabel.setFontScale(0.8f * scale);
        GlyphLayout textBounds = solutionLabel.getTextBounds();
        float width = textBounds.width;
        float height = textBounds.height;
        x = dialog.getX() + dialog.getWidth() / 2;
        y = dialog.getY();
        // Placed at the box's centre x and 45 percent up: (640, 335) in the scale-1 example, 100
        // units below the coin count.
        solutionWidget.setBounds(x, y + dialog.getHeight() * 0.45f, width, height);
        solutionWidget.setEffect(textStyle);
        solutionWidget.setEffect(TextBinders.createTextBinder(solutionLabel, "use_solution_text"));
        solutionWidget.setVisible(false);
        solutionWidget.setEnabled(false);
        screen.attachSprites(solutionLabel.getActor());
        screen.attachSprites(solutionWidget);
    }

    /**
     * Builds the not-enough-coins message and its buttons under id 112, sized from screen.getWidth
     * and getHeight rather than from the stage.
     */
    void addNotEnoughCoins(){
        float scale = GameRegistry.getInstance().getScale();
        Stage stage = screen.getStage();
        GameAssets gameAssets = GameAssets.getInstance();

        PuzzleState puzzleState = game.getPuzzleState();
        BitmapFont font = GameAssets.getInstance().getMainFont();

        float stageWidth = screen.getWidth();
        float stageHeight = screen.getHeight();

        float scaledWidth = 200 * scale;
        float scaledHeight =  200 * scale;

        Strings resources = GameRegistry.getInstance().getResources();
        String text = resources.get("not_enought_coins");
        // When GrandpaGame.soundEnabled is true, the "buy_coins_possibility" string is appended
        // and a buy button is added further down. Both choices depend on that one flag as it
        // stands at build time.
        String message = GrandpaGame.soundEnabled? text + resources.get("buy_coins_possibility") : text;
        TextLabel textLabel = new TextLabel(message, font);
        textLabel.setRed(0.75f);
        textLabel.setGreen(0.75f);
        textLabel.setBlue(0.71f);
        textLabel.setAlpha(0.8f);
        textLabel.setFontScale(1f * scale);
        textLabel.setWrapWidth(600 * scale, Align.center);
        ClickableWidget label = new ClickableWidget(textLabel, 112);
        GlyphLayout bounds = textLabel.getTextBounds();
        float width = bounds.width;
        float height = bounds.height;
        // The text is anchored at the screen centre, raised by 2 scaled units.
        label.setBounds(stageWidth / 2, stageHeight / 2 + 2*scale, width, height);
        label.setRed(0.f);
        label.setGreen(0.f);
        label.setBlue(0.f);
        label.setEffect(textStyle);
        // The appended message needs both keys, so it gets the two-key updater; otherwise a
        // single-key binder is used.
        if (GrandpaGame.soundEnabled)
            label.setEffect(newTextHandle(textLabel, "not_enought_coins", "buy_coins_possibility"));
        else
            label.setEffect(TextBinders.createTextBinder(textLabel, "not_enought_coins"));

        label.setVisible(false);
        label.setEnabled(false);
        screen.attachSprites(textLabel.getActor());
        screen.attachSprites(label);

        ClickableWidget ok = addImageButton("data/ui/ui.pack", "menu-y", false, 112);
        float square = 100 * scale;
        float buttonWidth = square;
        // The button is 100 scaled units wide, placed 200 units right of the label anchor and 250
        // scaled units below it, and MainMenuListener handles its click.
        float buttonHeight = gameAssets.getHeightForWidth("data/ui/ui.pack", "menu-n", buttonWidth);
        ok.setBounds(label.getX() + 200f, label.getY() - scale * 250f, buttonWidth, buttonHeight);
        ok.setEffect(textStyle);
        ok.setVisible(false);
        ok.setEnabled(true);
        ok.setClickHandler(new MainMenuListener(this));

        if (GrandpaGame.soundEnabled) {
            // The ok variable is reused for the buy button, which sits 250 units left of the label
            // anchor, at the same height as ok, and opens the shop.
            ok = addImageButton("data/ui/ui.pack", "buy", false, 112);
            buttonWidth = square;
            buttonHeight = gameAssets.getHeightForWidth("data/ui/ui.pack", "menu-n", buttonWidth);
            ok.setBounds(label.getX() - 250f, label.getY() - scale * 250f, buttonWidth, buttonHeight);
            ok.setEffect(textStyle);
            ok.setVisible(false);
            ok.setEnabled(true);
            ok.setClickHandler(new OpenShopListener(this));
        }
    }

    /**
     * Wraps a label with two string keys, matching the joined message built in addNotEnoughCoins.
     */
    private static Effect newTextHandle(TextLabel text, String key, String key2) {
        return new TwoKeyLabelUpdater(text, key, key2);
    }

    /**
     * Builds the shop window under id 114: an 800 by 550 box, a back arrow that reloads the level,
     * and the items from ShopMenuBuilder, which also receives blackBackground.
     */
    public void addShopDialog() {
        Stage stage = screen.getStage();

        ClickableWidget dialog = addImageButton("data/ui/ui.pack", "dialog", false, 114);
        // The box is centred horizontally, but its bottom is 0.55 of its height below centre, so
        // it sits 27.5 units lower than a centred box; on a 720-high stage y = 57.5.
        float x = stage.getWidth() / 2 - 0.5f * 800;
        float y = stage.getHeight() / 2 - 0.55f * 550;
        dialog.setBounds(x, y, 800, 550);
        dialog.setEffect(dialogStyle);
        dialog.setVisible(false);
        dialog.setEnabled(false);

        ClickableWidget previous = addImageButton("data/ui/ui.pack", "menu-previous", true, 114);
        float ctrlWidth = previous.getWidth();
        float ctrlHeight = previous.getHeight();
        previous.setBounds(40, stage.getHeight() / 2 - 90, ctrlWidth, ctrlHeight);
        previous.setEffect(arrowStyle);
        previous.setVisible(false);
        previous.setClickHandler(new ReloadLevelListener(this));

        // The values 255 and 400 and the id 114 are passed straight through to ShopMenuBuilder.
        ShopMenuBuilder.addShopItems(screen, blackBackground, 255, 400, 114);

    }

	/**
	 * Id 103. The arrow in addShopDialog uses the same image, 60 units lower, with id 114.
	 */
	private void addPreviousButton() {
        Stage stage = screen.getStage();
	
		ClickableWidget previous = addImageButton("data/ui/ui.pack", "menu-previous", true, 103);
		float width = previous.getWidth();
		float height = previous.getHeight();
		previous.setBounds(40, stage.getHeight() / 2 - 30, width, height);
		previous.setEffect(arrowStyle);
		previous.setVisible(false);
		previous.setClickHandler(new StartGameListener(this));

	}
    /**
     * Builds the level-complete reward screen, with every widget under id 102. The anchor is x =
     * 0.27 of the stage width and y = 0.45 of its height; on 1280 by 720 that is (345.6, 324).
     * Most widgets line up on x + 300 (0.5 * 600), which is 645.6.
     */
    void addRewardScreen() {
        Stage stage = screen.getStage();
        GameAssets gameAssets = GameAssets.getInstance();
        Strings resources = GameRegistry.getInstance().getResources();

        float size = 200;
        float buttonSize = 100;
        float x = stage.getWidth() * 0.27f;
        float y = stage.getHeight() * 0.45f;

        TweenManager tweens = GameRegistry.getInstance().getTweens();
        BitmapFont font = GameAssets.getInstance().getMainFont();
        // Starts empty; LocalizedLabelUpdater receives the label and the resources, and no other
        // code here sets its text.
        TextLabel text = new TextLabel("", font);
        text.setFontScale(1.5f);
        text.setWrapWidth(300, Align.center);
        text.setRed(0.15686275f);
        text.setGreen(0.05490196f);
        text.setBlue(0.f);
        ClickableWidget textClickable = new ClickableWidget(text, 102);
        // The title box is 250 by 100 with its left edge at the column centre and its y at y +
        // 260. The second label sits 50 lower, at y + 210.
        textClickable.setBounds(x + 0.5f * 600, y + size + 60, 250, 100);
        textClickable.setVisible(false);
        textClickable.setEffect(homeStyle);
        textClickable.setEffect(new LocalizedLabelUpdater(this, text, resources));
        screen.attachSprites(text.getActor());
        screen.attachSprites(textClickable);

        // The local text and textClickable are reused for the second label; the first pair was
        // already attached above.
        text = new TextLabel("", font);
        text.setFontScale(1.1f);
        text.setWrapWidth(300, Align.center);
        text.setRed(0.15686275f);
        text.setGreen(0.05490196f);
        text.setBlue(0.f);
        textClickable = new ClickableWidget(text, 102);
        textClickable.setBounds(x + 0.5f * 600, y + size + 10, 250, 100);
        textClickable.setVisible(false);
        textClickable.setEffect(homeStyle);
        textClickable.setEffect(new PuzzleNumberLabelUpdater(this, resources, text));
        screen.attachSprites(text.getActor());
        screen.attachSprites(textClickable);

        // The flower row is drawn at y + 100. This variable is reused for the button row further
        // down, so anything placed with the flower value must stay above that line.
        float rowY = size * 0.5f + y;

        // The width comes from the flower-empty image at a height of 75. The three flowers sit at
        // x + 150, + 270 and + 390 on rowY, 120 apart.
        float flowerWidth = gameAssets.getWidthForHeight("data/ui/ui.pack", "flower-empty", 75);
        ClickableWidget flower = addImageButton("data/ui/ui.pack", "flower-empty", false, 102);
        flower.setBounds(x + 150, rowY, flowerWidth, 75);
        flower.setEffect(flowerStyle);
        flower.setEnabled(false);
        flower.setVisible(false);

        flower = addImageButton("data/ui/ui.pack", "flower-empty", false, 102);
        flower.setBounds(x + 150 + 120, rowY, flowerWidth, 75);
        flower.setEffect(flowerStyle);
        flower.setEnabled(false);
        flower.setVisible(false);

        flower = addImageButton("data/ui/ui.pack", "flower-empty", false, 102);
        flower.setBounds(x + 150 + 240, rowY, flowerWidth, 75);
        flower.setEffect(flowerStyle);
        flower.setEnabled(false);
        flower.setVisible(false);

        // Each star is a non-touchable Image with its own drawable and the same bounds as the
        // matching flower. Its wrapper gets a per-position effect (stage one, two or three) that
        // also holds the image and the drawable.
        TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().getRegion("data/ui/ui.pack", "flower-star"));
        Image star = new Image(drawable);
        star.setTouchable(Touchable.disabled);
        ClickableWidget stars = new ClickableWidget(new ActorWrapper(star), 102);
        screen.attachSprites(star);
        screen.attachSprites(stars);
        stars.setBounds(x + 150, rowY, flowerWidth, 75);
        stars.setEnabled(false);
        stars.setVisible(false);
        stars.setEffect(new StageOneButtonListener(this, star, drawable, stars));

        drawable = new TextureRegionDrawable(GameAssets.getInstance().getRegion("data/ui/ui.pack", "flower-star"));
        star = new Image(drawable);
        star.setTouchable(Touchable.disabled);
        stars = new ClickableWidget(new ActorWrapper(star), 102);
        screen.attachSprites(star);
        screen.attachSprites(stars);
        stars.setBounds(x + 150 + 120, rowY, flowerWidth, 75);
        stars.setEnabled(false);
        stars.setVisible(false);
        stars.setEffect(new StageTwoButtonListener(this, star, drawable, stars));

        drawable = new TextureRegionDrawable(GameAssets.getInstance().getRegion("data/ui/ui.pack", "flower-star"));
        star = new Image(drawable);
        star.setTouchable(Touchable.disabled);
        stars = new ClickableWidget(new ActorWrapper(star), 102);
        screen.attachSprites(star);
        screen.attachSprites(stars);
        stars.setBounds(x + 150 + 240, rowY, flowerWidth, 75);
        stars.setEnabled(false);
        stars.setVisible(false);
        stars.setEffect(new StageThreeButtonListener(this, star, drawable, stars));

        // stripY = y + 350, which is 674 on a 720-high stage. The coin backdrop, coin icon and
        // bonus count are placed from the left stage edge, not from x.
        float stripY = size + (150 + y);
        ClickableWidget bg = addImageButton("data/ui/ui.pack", "coin-bg", false, 102);
        bg.setBounds(0, stripY + 5, 200, 65);
        bg.setVisible(false);
        bg.setEffect(coinStyle);
        screen.attachSprites(bg);

        ClickableWidget coin = addImageButton("data/ui/ui.pack", "coin", false, 102);
        coin.setBounds(100, stripY, 75, 75);
        coin.setVisible(false);
        coin.setEffect(coinIconStyle);
        screen.attachSprites(coin);

        // Starts from the current "revard" string. Its bounds, measured at font scale 1.22, centre
        // it on x + 300 at y - 0.05 (3 * 1 / 60).
        TextLabel rewardText = new TextLabel(resources.get("revard"), GameAssets.getInstance().getMainFont());
        rewardText.getActor();
        rewardText.setRed(0.f);
        rewardText.setGreen(0.f);
        rewardText.setBlue(0.f);
        rewardText.setWrapWidth(350, Align.center);
        rewardText.setFontScale(1.22f);
        GlyphLayout bounds = rewardText.getTextBounds();

        ClickableWidget rewardTextClickable = new ClickableWidget(rewardText, 102);
        rewardTextClickable.setBounds(x + 0.5f * 600 - bounds.width / 2f, y - 3 * 1f / 60f, bounds.width, bounds.height);
        rewardTextClickable.setVisible(false);
        // The reward text and the coin icon below get toggle handles with opposite flags.
        rewardTextClickable.setEffect(newToggleHandle(true));
        rewardTextClickable.setEffect(TextBinders.createTextBinder(rewardText, "revard"));

        screen.attachSprites(rewardText.getActor());
        screen.attachSprites(rewardTextClickable);

        // Starts from AdManager.getBonusCount() at build time, and ScoreLabelUpdater receives the
        // label.
        TextLabel bonusCountText = new TextLabel(String.valueOf(AdManager.getBonusCount()), GameAssets.getInstance().getMainFont());
        bonusCountText.getActor();
        bonusCountText.setWrapWidth(100, Align.center);
        bonusCountText.setFontScale(1.26f);
        bonusCountText.setRed(0.8f);
        bonusCountText.setGreen(0.8f);
        bonusCountText.setBlue(0.8f);
        ClickableWidget bonusCountClickable = new ClickableWidget(bonusCountText, 102);
        bonusCountClickable.setBounds(55, stripY, 100, 50);
        bonusCountClickable.setEffect(coinStyle);
        bonusCountClickable.setVisible(false);
        bonusCountClickable.setEffect(new ScoreLabelUpdater(this, bonusCountText));
        screen.attachSprites(bonusCountText.getActor());
        screen.attachSprites(bonusCountClickable);

        coin = addImageButton("data/ui/ui.pack", "coin", false, 102);
        // The second coin sits at x + 312, on the reward text's line at y - 0.05, and its toggle
        // handle gets false where the text's gets true.
        coin.setBounds(x + 0.52f * 600, y - 3 * 1f / 60f, 75, 75);
        coin.setVisible(false);
        coin.setEffect(newToggleHandle(false));
        screen.attachSprites(coin);

        // The width is the btn-bonus aspect width at height 140, enlarged by 1.2 while the height
        // stays 140, so the image is stretched horizontally.
        float width = gameAssets.getWidthForHeight("data/ui/ui.pack", "btn-bonus", 140) * 1.2f;
        // From here on, rowY is the bottom button row at y - 250 (74 for y = 324).
        rowY = y - buttonSize * 2.5f;

        ClickableWidget next = addImageButton("data/ui/ui.pack", "btn-bonus", false, 102);
        // Centred on the column at y - 140, which is 184 on a 720-high stage. It starts disabled,
        // and LoadNextLevelListener handles its click.
        next.setBounds(x + 0.5f * 600 - width * 0.5f, y - buttonSize * 1.4f, width, 140);
        next.setEnabled(false);
        next.setEffect(wrapHandle(bonusStyle));
        next.setVisible(false);
        next.setClickHandler(new LoadNextLevelListener(this));
        // The label's y is 28 units below the point 59 percent up the button, so 54.6 above its
        // bottom. Its font scale is changed to 0.8 after addLabel measured it at 0.5.
        TextLabel bonusLabel = addLabel(next, "bonus_unlocked", 102, 28, 0.8f, wrapHandle(bonusStyle));
        bonusLabel.setRed(0.f);
        bonusLabel.setGreen(0.f);
        bonusLabel.setBlue(0.f);
        bonusLabel.setFontScale(0.8f);

        // Both arrows use the b-r-arrow width at height 80 and sit 30 above the bonus button:
        // b-l-arrow at x + 455 with rightArrowStyle, and b-r-arrow at x + 65 with leftArrowStyle.
        float arrowWidth = gameAssets.getWidthForHeight("data/ui/ui.pack", "b-r-arrow", 80);

        ClickableWidget arrow = addImageButton("data/ui/ui.pack", "b-l-arrow", false, 102);
        arrow.setBounds(x + 0.5f * 600 + 155, y - buttonSize * 1.4f + 30, arrowWidth, 80);
        arrow.setEnabled(false);
        arrow.setEffect(wrapHandle(rightArrowStyle));
        arrow.setVisible(false);
        arrow = addImageButton("data/ui/ui.pack", "b-r-arrow", false, 102);
        arrow.setBounds(x + 0.5f * 600 - 235, y - buttonSize * 1.4f + 30, arrowWidth, 80);
        arrow.setEnabled(false);
        arrow.setEffect(wrapHandle(leftArrowStyle));
        arrow.setVisible(false);

        // One ButtonRowListener, holding the bottom row's y, is set on all three row buttons
        // before each button gets its own listener.
        final ButtonRowListener rowListener = new ButtonRowListener(this, rowY);
        ClickableWidget home = addImageButton("data/ui/ui.pack", "home", false, 102);
        // With 100-unit buttons, home is centred on the column, reset sits 175 left of centre and
        // start 75 right of it, which leaves 25-unit gaps between them.
        home.setBounds(x + 0.5f * 600 - 0.5f * buttonSize, rowY, buttonSize, buttonSize);
        home.setClickHandler(rowListener);
        home.setEffect(homeStyle);
        home.setVisible(false);
        home.setClickHandler(new ResumeListener(this));

        ClickableWidget reset = addImageButton("data/ui/ui.pack", "solution-reset", true, 102);
        reset.setBounds(x + 0.5f * 600 - 1.75f * buttonSize,  rowY, buttonSize, buttonSize);
        reset.setClickHandler(rowListener);
        reset.setEffect(homeStyle);
        reset.setVisible(false);
        reset.setClickHandler(new SolutionResetListener(this));

        ClickableWidget start = addImageButton("data/ui/ui.pack", "solution-play", false, 102);
        start.setBounds(x + 0.5f * 600 + 0.75f * buttonSize,  rowY, buttonSize, buttonSize);
        start.setClickHandler(rowListener);
        start.setEffect(homeStyle);
        start.setVisible(false);
        start.setClickHandler(new SolutionPlayListener(this));
    }

    /**
     * Each call makes a new ActionWrapper around the given style, so the bonus button, its label
     * and each arrow get separate wrappers even when they share a style.
     */
    private Effect wrapHandle(Effect style) { return new ActionWrapper(this, style); }
    /**
     * Makes a ToggleHandle bound to this object; the reward-text and coin handles differ only in
     * the flag passed in.
     */
    private Effect newToggleHandle(boolean shownOnReward) { return new ToggleHandle(this, shownOnReward); }

    // true when the puzzle is not unlocked yet and the coins left after paying its price allow unlocking it
    final boolean isSolutionAvailable() {
        PuzzleState board = game.getPuzzleState();
        ChapterProgress progress = ChapterProgress.getInstance();
        int chapter = game.getBook();
        int level = game.getLevel();
        // findPuzzle maps book and level to a puzzle index. The price is looked up by level, while
        // the bonus and the unlocked flag use that puzzle index.
        int puzzle = progress.findPuzzle(chapter, level);
        int coins = board.getCoins();
        int price = progress.getPrice(chapter, level);
        int bonus = progress.getBonus(chapter, puzzle);
        boolean solved = progress.isUnlocked(chapter, puzzle);
        // With 10 coins, a bonus of 3 and a price of 5, canUnlock is asked about 8 coins. An
        // already unlocked puzzle gives false whatever the coins.
        boolean enoughCoins = progress.canUnlock(chapter, puzzle, coins + bonus - price);
        return !solved && enoughCoins;
    }


    /**
     * Builds the first tutorial page under id 105, only when the tutorial atlas is loaded;
     * otherwise it returns having attached nothing. Its box also carries 106 and addTutorialHints
     * builds no box of its own, so the hints page appears over this box.
     */
    void addTutorialStars() {
        if (!GameAssets.getInstance().isTutorialLoaded())
            return;

        float scale = GameRegistry.getInstance().getScale();
        Strings resources = GameRegistry.getInstance().getResources();
        float stageWidth = screen.getWidth();
        float stageHeight = screen.getHeight();
        GameAssets gameAssets = GameAssets.getInstance();

        ClickableWidget dialog = addImageButton("data/ui/ui.pack", "dialog", false,
            105, 106);

        // The box is 700 by 500 scaled and centred on the screen, and it uses buttonStyle rather
        // than dialogStyle.
        float scaledWidth = 700 * scale;
        float scaledHeight =  500 * scale;
        float x = stageWidth / 2 - scaledWidth / 2f;
        float y = stageHeight / 2 - scaledHeight / 2f;
        dialog.setBounds(x, y, scaledWidth, scaledHeight);
        dialog.setEffect(buttonStyle);
        dialog.setVisible(false);
        dialog.setEnabled(false);

        ClickableWidget stars = addImageButton("data/ui/tutorial.pack", "tut-stars", false, 105);
        float oneButtonWidth = 240;
        float oneButtonHeight = gameAssets.getHeightForWidth("data/ui/tutorial.pack", "tut-stars", oneButtonWidth);
        // The stars picture is 240 wide, centred 65 units left of and 120 units below the screen
        // centre.
        stars.setBounds(stageWidth / 2 - 65 - oneButtonWidth / 2f, stageHeight / 2 - oneButtonHeight / 2f - 120, oneButtonWidth, oneButtonHeight);
        stars.setEffect(buttonStyle);
        stars.setVisible(false);
        stars.setEnabled(false);

        BitmapFont font = GameAssets.getInstance().getMainFont();
        String text = resources.get("tut_stars_text");
        TextLabel textLabel = new TextLabel(text, font);
        textLabel.setRed(0.75f);
        textLabel.setGreen(0.75f);
        textLabel.setBlue(0.71f);
        textLabel.setAlpha(0.8f);
        textLabel.setFontScale(0.85f * scale);
        textLabel.setWrapWidth(500 * scale, Align.center);
        ClickableWidget label = new ClickableWidget(textLabel, 105);
        GlyphLayout bounds = textLabel.getTextBounds();
        float width = bounds.width;
        float height = bounds.height;
        // The label starts 50 units left of centre; its y is the centre raised by half the label's
        // height, minus 50.
        label.setBounds(stageWidth / 2 - 50, stageHeight / 2 + height / 2 - 50, width, height);
        label.setRed(0.f);
        label.setGreen(0.f);
        label.setBlue(0.f);
        label.setEffect(pauseStyle);
        label.setEffect(TextBinders.createTextBinder(textLabel, "tut_stars_text"));
        label.setVisible(false);
        label.setEnabled(false);
        screen.attachSprites(textLabel.getActor());
        screen.attachSprites(label);

        ClickableWidget ok = addImageButton("data/ui/ui.pack", "menu-y", true, 105);
        float buttonWidth = ok.getWidth() * scale;
        float buttonHeight = ok.getHeight() * scale;
        // The ok button's bottom is 0.65 button heights above the box's bottom edge (screen centre
        // minus 250 scaled), the same offset the coins dialog uses. TutorialClickListener handles
        // the click.
        ok.setBounds(screen.getWidth() / 2 + 50 + buttonWidth, screen.getHeight() / 2 - 250 * scale + 0.65f * buttonHeight, buttonWidth, buttonHeight);
        ok.setEffect(buttonStyle);
        ok.setVisible(false);
        ok.setClickHandler(new TutorialClickListener(this));
    }

    /**
     * Builds the second tutorial page under id 106: three hint labels, three matching icons at x
     * 383 and an ok button that goes home. Like addTutorialStars, it is skipped when the tutorial
     * atlas is not loaded.
     */
    void addTutorialHints() {
        if (!GameAssets.getInstance().isTutorialLoaded())
            return;

        float scale = GameRegistry.getInstance().getScale();
        GameAssets gameAssets = GameAssets.getInstance();

        // The hints are placed at 700 across and at y 495, 390 and 282, about 105 apart. Wrap,
        // line spacing and colour are set on each returned label after it is created.
        TextLabel hint = ShopMenuBuilder.createLocalizedLabel("tut_undo", 700, 495, 300,
                buttonStyle, screen, true, 106);
        hint.setWrapWidth(400, Align.left);
        hint.setLineSpacing(scale);
        hint.setRed(0.f);
        hint.setGreen(0.f);
        hint.setBlue(0.f);
        hint = ShopMenuBuilder.createLocalizedLabel("tut_solution", 700, 390, 300,
                buttonStyle, screen, true, 106);
        hint.setWrapWidth(400, Align.left);
        hint.setLineSpacing(scale);
        hint.setRed(0.f);
        hint.setGreen(0.f);
        hint.setBlue(0.f);
        hint = ShopMenuBuilder.createLocalizedLabel("tut_pause", 700, 282, 300,
                buttonStyle, screen, true, 106);
        hint.setWrapWidth(400, Align.left);
        hint.setLineSpacing(scale);
        hint.setRed(0.f);
        hint.setGreen(0.f);
        hint.setBlue(0.f);


        ClickableWidget icon = addImageButton("data/ui/tutorial.pack", "tut-back", false, 106);
        float oneButtonWidth = 100;
        float oneButtonHeight = gameAssets.getHeightForWidth("data/ui/tutorial.pack", "tut-back", oneButtonWidth);
        // Each icon is 100 wide and sits 20 to 22 units below its hint: at 473, 370 and 260.
        icon.setBounds(383, 473, oneButtonWidth, oneButtonHeight);
        icon.setEffect(buttonStyle);
        icon.setVisible(false);
        icon.setEnabled(false);
        icon = addImageButton("data/ui/tutorial.pack", "tut-question", false, 106);
        icon.setBounds(383, 370, oneButtonWidth, gameAssets.getHeightForWidth("data/ui/tutorial.pack", "tut-question", oneButtonWidth));
        icon.setEffect(buttonStyle);
        icon.setVisible(false);
        icon.setEnabled(false);
        icon = addImageButton("data/ui/tutorial.pack", "tut-pause", false, 106);
        icon.setBounds(383, 260, oneButtonWidth, gameAssets.getHeightForWidth("data/ui/tutorial.pack", "tut-pause", oneButtonWidth));
        icon.setEffect(buttonStyle);
        icon.setVisible(false);
        icon.setEnabled(false);

        ClickableWidget ok = addImageButton("data/ui/ui.pack", "menu-y", true, 106);
        float buttonWidth = ok.getWidth() * scale;
        float buttonHeight = ok.getHeight() * scale;
        // Uses the same position as the stars page's ok button.
        ok.setBounds(screen.getWidth() / 2 + 50 + buttonWidth, screen.getHeight() / 2 - 250 * scale + 0.65f * buttonHeight, buttonWidth, buttonHeight);
        ok.setEffect(buttonStyle);
        ok.setVisible(false);
        ok.setClickHandler(new HomeListener(this));
    }

    /**
     * Uses the same layout as addLeaveDialog, with id 113 and the "exit_game" text; here Yes runs
     * ExitMenuYListener and No resumes.
     */
    void addExitDialog() {
        Stage stage = screen.getStage();
        float scale = GameRegistry.getInstance().getScale();
        float x = stage.getWidth() / 2f;
        float y = 0.4f * (stage.getHeight() / 2f);

        ClickableWidget yButton = addImageButton("data/ui/ui.pack", "menu-y", true, 113);
        float yWidth = yButton.getWidth() * scale;
        yButton.setBounds(x + 165 * scale - yWidth / 2f, y + 60.000004f, yWidth, yButton.getHeight() * scale);
        yButton.setEffect(buttonStyle);
        yButton.setVisible(false);
        yButton.setClickHandler(new ExitMenuYListener(this));


        ClickableWidget nButton = addImageButton("data/ui/ui.pack", "menu-n", true, 113);
        float nWidth = nButton.getWidth() * scale;
        nButton.setBounds(x - 210 * scale - nWidth / 2f, y + 60.000004f, nWidth, nButton.getHeight() * scale);
        nButton.setEffect(buttonStyle);
        nButton.setVisible(false);
        nButton.setClickHandler(new ResumeListener(this));

        String message = GameRegistry.getInstance().getResources().get("exit_game");
        BitmapFont font = GameAssets.getInstance().getMainFont();
        TextLabel label = new TextLabel(message, font);
        label.setFontScale(1.2f * scale);
        label.setWrapWidth(300f * scale, Align.center);
        label.setRed(0.1f);
        label.setGreen(0.f);
        label.setBlue(0.f);
        ClickableWidget text = new ClickableWidget(label, 113);
        GlyphLayout bounds = label.getTextBounds();
        text.setBounds(x - 25*scale, y + 550 / 2, bounds.width, bounds.height);
        text.setEffect(textStyle);
        text.setEffect(TextBinders.createTextBinder(label, "exit_game"));
        text.setVisible(false);
        text.setEnabled(false);
        screen.attachSprites(label.getActor());
        screen.attachSprites(text);
    }

    /**
     * Loads the region from the named atlas and wraps it in an Image inside a ClickableWidget that
     * carries every id given. The image is made non-touchable, so input goes to the widget.
     */
    private ClickableWidget addImageButton(String packName, String buttonName, boolean translation, Integer ... ids) {
        GameAssets gameAssets = GameAssets.getInstance();
        TextureRegion buttonRegion = gameAssets.getRegion(packName, buttonName);
        Image image = new Image(buttonRegion);
        image.setTouchable(Touchable.disabled);
        // libGDX scales and rotates an actor around its origin, so this puts the pivot at the
        // image centre. The halves come from integer division of the region's pixel size.
        image.setOrigin(buttonRegion.getRegionWidth() / 2, buttonRegion.getRegionHeight() / 2);
        ClickableWidget widget = new ClickableWidget(new ActorWrapper(image), ids);
        // The image is attached first and the widget second; every caller sets the bounds
        // afterwards.
        screen.attachSprites(image);
        screen.attachSprites(widget);
        return widget;
    }

    /**
     * Creates a label over a button, with index as its only id. The text argument is both the
     * initial string and the binder key. The TextLabel is returned so callers can restyle it.
     */
    private TextLabel addLabel(ClickableWidget button, String text, int index, float space, float widthRatio, Effect effect) {
        BitmapFont font = GameAssets.getInstance().getMainFont();
        TextLabel textLabel = new TextLabel(text, font);
        textLabel.setRed(0.1f);
        textLabel.setGreen(0.f);
        textLabel.setBlue(0.0f);
        textLabel.setAlpha(1f);
        textLabel.setFontScale(0.5f);
        // The wrap width is a fraction of the button width, for example 0.8 of the bonus button's
        // stretched width.
        textLabel.setWrapWidth(button.getWidth() * widthRatio, Align.center);
        ClickableWidget label = new ClickableWidget(textLabel, index);
        GlyphLayout textBounds = textLabel.getTextBounds();
        float width = textBounds.width;
        float height = textBounds.height;
        // The label's x is the button's horizontal centre and its y is 59 percent up the button,
        // less space.
        label.setBounds(button.getX() + button.getWidth() / 2f, button.getY() + button.getHeight() * 0.59f - space, width, height);
        label.setEffect(effect);
        label.setEffect(TextBinders.createTextBinder(textLabel, text));
        label.setVisible(false);
        label.setEnabled(false);
        screen.attachSprites(textLabel.getActor());
        screen.attachSprites(label);
        return textLabel;
    }
}
