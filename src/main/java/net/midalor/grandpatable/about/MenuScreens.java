/*
 * Builds the game's menu pages as sprites on a GameScreen: each public builder creates image,
 * label or scroll-panel widgets, places them in screen coordinates, tags them with one or more
 * integer page layers, gives them shared animation effects and a click handler, and attaches them
 * to the stage. The constructor builds every shared Effect once from the tween manager held by
 * GameRegistry, so that manager must exist before a MenuScreens is made. Image widgets pass
 * through createWidget or createLayeredUiWidget, which also add the optional effect set by
 * setListener, so call setListener before the builders it should reach. Device-dependent geometry
 * comes from menuTopOffset and visibleRows.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.KiwanoUtils.NamedBundle;
import com.telleria.Kiwano3dFramework.KiwanoUtils.math.GeometryUtils;
import com.telleria.Kiwano3dFramework.localization.Strings;
import com.telleria.Kiwano3dFramework.platform.Analytics;
import com.telleria.Kiwano3dFramework.platform.ScreenSize;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.EffectBuilder;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ScrollPanel;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.HashMap;
import java.util.Map;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.gameplay.GameScreen;
import net.midalor.grandpatable.levelselect.LevelSlot;
import net.midalor.grandpatable.shop.ui.LabelBuilder;
import net.midalor.grandpatable.shop.ui.LabelResult;
import net.midalor.grandpatable.shop.ui.ShopMenuBuilder;
import net.midalor.grandpatable.shop.ui.TextBinders;
import net.midalor.grandpatable.shop.ui.TextTransformer;
import net.midalor.grandpatable.model.progress.ChapterProgress;

/**
 * Holds the shared effects plus the stage and game that every page builder uses; builders only add
 * widgets and keep no reference to them, so calling a builder twice attaches a second set of
 * widgets.
 */
public class MenuScreens {

	/** common main menu animation effects **/
	Effect shakeEffect;
	Effect pulseEffect;
	Effect pressEffect;
	Effect fadeInAfterHalfSecond;
	Effect fadeInAfterOneSecond;
	Effect dimmedEffect;
	Effect slideEffect;
	/**
	 * The six stagger effects share start scale 2, repeat 0.5, offset (-0.25, 0) with factor 2 and
	 * a quad ease; only their durations differ. The service button builders pass A, B and C as the
	 * logged-out effect and D, E and F as the logged-in one.
	 */
	Effect staggerA;
	Effect staggerB;
	Effect staggerC;
	Effect staggerD;

	Effect staggerE;
	Effect staggerF;

	Effect softEffect;
	Effect fadeLong;
	Effect fadeMid;
	Effect fadeSlow;
	Effect fadeSlower;
	Effect fadeSlowest;
	Effect blinkEffect;
	Effect idleEffect;

	Effect fadeLongest;

	Effect slideOnce;
	Effect slideQuarter;
	Effect slideHalf;
	Effect wiggleEffect;

	/**
	 * Layers 201 to 208 that every navigation button carries in addition to its page layers;
	 * createLayeredUiWidget copies them into a new Array each call, so this array is not modified
	 * there.
	 */
	private final Integer[] layerIds = { 201, 202, 203, 204, 205, 206, 207, 208 };

	/**
	 * These three handler effects are created during field initialization, which runs before the
	 * constructor body, so they receive this while stage, game, listener and every effect built in
	 * initEffects are still null.
	 */
	Effect slideInRightHandler = new SlideInRightHandler(this);
	Effect slideInLeftHandler = new SlideInLeftHandler(this);

	Effect fadeInEffect = new FadeInEffect(this);

	/**
	 * The screen every widget is attached to; its width and height drive the placements that are
	 * not fixed coordinates.
	 */
	GameScreen stage;
	/**
	 * Handed to the chapter and level slot factories of the scroll panels.
	 */
	GrandpaGame game;
	/** An effect every image widget built after setListener also carries; null for none. */
	Effect listener;

	/**
	 * Keeps stage and game, then builds the shared effects; the field-initialized handlers already
	 * exist at this point.
	 */
	public MenuScreens(GameScreen stage, GrandpaGame game) {
		this.stage = stage;
		this.game = game;
		initEffects();
	}

	/**
	 * Builds every shared effect from the one tween manager. One Effect object is reused by many
	 * widgets, so changing a setting here changes every widget using it; idleEffect, for example,
	 * is set on most buttons and fadeLongest on all about page logos.
	 */
	private void initEffects() {

		aurelienribon.tweenengine.TweenManager tweens = GameRegistry.getInstance().getTweens();

		// pressEffect and dimmedEffect differ only in their end value, 1.0 against 0.75, both
		// starting from 0 over 0.2.
		pressEffect = new EffectBuilder().setDuration(0.2f).setStartScale(1.0f).setFrom(0).setTo(1.0f).build(tweens);

		dimmedEffect = new EffectBuilder().setDuration(0.2f).setStartScale(1.0f).setFrom(0).setTo(0.75f).build(tweens);

		// pulseEffect also runs from 0, but only to 0.9 over 3; the Sokoban title, both Sokoban
		// buttons and the diamond counter share it.
		pulseEffect = new EffectBuilder().setDuration(3).setStartScale(1.0f).setFrom(0).setTo(0.9f).build(tweens);
		slideEffect = new EffectBuilder().setDuration(0.2f).setStartScale(1.0f).setTo(1.0f).setOffsetFactor(1.5f)
				.setOffset(0.5f, 0).build(tweens);

		staggerA = new EffectBuilder().setDuration(2.0f).setStartScale(2.0f).setRepeat(0.5f).setTo(1.0f)
				.setOffsetFactor(2.0f).setEase(aurelienribon.tweenengine.TweenEquations.easeInOutQuad).setOffset(-.25f, 0).build(tweens);
		staggerB = new EffectBuilder().setDuration(2.25f).setStartScale(2.0f).setRepeat(0.5f).setTo(1.0f)
				.setOffsetFactor(2.0f).setEase(aurelienribon.tweenengine.TweenEquations.easeInOutQuad).setOffset(-.25f, 0).build(tweens);
		staggerC = new EffectBuilder().setDuration(2.5f).setStartScale(2.0f).setRepeat(0.5f).setTo(1.0f)
				.setOffsetFactor(2.0f).setEase(aurelienribon.tweenengine.TweenEquations.easeInOutQuad).setOffset(-.25f, 0).build(tweens);

		staggerD = new EffectBuilder().setDuration(0.2f).setStartScale(2.0f).setRepeat(0.5f).setTo(1.0f)
				.setOffsetFactor(2.0f).setEase(aurelienribon.tweenengine.TweenEquations.easeInOutQuad).setOffset(-.25f, 0).build(tweens);
		staggerE = new EffectBuilder().setDuration(0.7f).setStartScale(2.0f).setRepeat(0.5f).setTo(1.0f)
				.setOffsetFactor(2.0f).setEase(aurelienribon.tweenengine.TweenEquations.easeInOutQuad).setOffset(-.25f, 0).build(tweens);
		staggerF = new EffectBuilder().setDuration(1.3f).setStartScale(2.0f).setRepeat(0.5f).setTo(1.0f)
				.setOffsetFactor(2.0f).setEase(aurelienribon.tweenengine.TweenEquations.easeInOutQuad).setOffset(-.25f, 0).build(tweens);

		// The two delayed fades differ only in delay, 0.5 and 1.0, and set no duration here.
		fadeInAfterHalfSecond = new EffectBuilder().setDelay(0.5f).setStartScale(1.0f).setFrom(0).setTo(1.0f).build(tweens);
		fadeInAfterOneSecond = new EffectBuilder().setDelay(1.0f).setStartScale(1.0f).setFrom(0).setTo(1.0f).build(tweens);

		blinkEffect = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(2.5f).build(tweens);

		idleEffect = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(1.0f).build(tweens);

		idleEffect = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(1.0f).build(tweens);

		// The fade family differs only in duration: 3.5, 4.5, 5, 5.5, 6 and, below, 7.5. The
		// social links use 4.5 to 6 in order, one per button.
		fadeLong = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(3.5f).build(tweens);
		fadeMid = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(4.5f).build(tweens);
		fadeSlow = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(5).build(tweens);
		fadeSlower = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(5.5f).build(tweens);
		fadeSlowest = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(6f).build(tweens);

		fadeLongest = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setDuration(7.5f).build(tweens);

		// slideOnce, slideQuarter and slideHalf share offset (1, 0) with factor 1.5 and raise
		// duration and delay together: 1.0 with no delay, 1.25 with 0.25, 1.5 with 0.5.
		slideOnce = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setOffsetFactor(1.5f).setOffset(1f, 0)
				.setDuration(1.0f).build(tweens);

		slideQuarter = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setOffsetFactor(1.5f).setOffset(1f, 0)
				.setDuration(1.25f).setDelay(0.25f).build(tweens);

		slideHalf = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setOffsetFactor(1.5f).setOffset(1f, 0)
				.setDuration(1.5f).setDelay(0.5f).build(tweens);

		// shakeEffect and softEffect move on the vertical axis only, by -0.2 and 0.5, and
		// softEffect also starts at scale 0.5. wiggleEffect uses both axes, an elastic ease and
		// repeat 1.0.
		shakeEffect = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setOffsetFactor(1.5f).setOffset(0f, -.2f)
				.setDuration(1.0f).build(tweens);

		wiggleEffect = new EffectBuilder().setStartScale(1.0f).setTo(1.0f).setRepeat(1.0f).setOffsetFactor(2.5f)
				.setOffset(-.1f, 0.1f).setEase(aurelienribon.tweenengine.TweenEquations.easeInOutElastic).setDuration(0.2f).build(tweens);

		softEffect = new EffectBuilder().setStartScale(0.5f).setTo(1.0f).setOffsetFactor(1.5f).setOffset(0f, 0.5f)
				.setDuration(0.2f).build(tweens);
	}

	/**
	 * Affects only widgets created afterwards through createWidget or createLayeredUiWidget. Label
	 * widgets, scroll pick zones and service buttons, which this class builds with new
	 * ClickableWidget directly, do not get it. Passing null stops it for later widgets, and
	 * earlier widgets keep what they got.
	 */
	public void setListener(Effect listener) {
		this.listener = listener;
	}

	/**
	 * The chapter chest: the chapter panel (4) with its info page (16) and the page buttons, then
	 * what a locked chapter opens on 13. The full edition unlocks there, with the support (12) and
	 * diamond (14, 15) pages behind it; the other edition tells that the chapter is in the HD one.
	 */
	public void createChestMenu() {
		// Passing no bundle means no chapter is preselected.
		showWorldPanel(null);
		showChapterInfo();
		showNavigation();
		// The branch is taken once, at build time, and the pages of the other branch are never
		// built, so changing GrandpaGame.soundEnabled later does not swap them.
		if (GrandpaGame.soundEnabled) {
			showUnlockChapter();
			showSupportOptions();
			showDiamondsChapterUnlock();
			showDiamondsRemoveAds();
		} else {
			showHdChapterInfo();
		}
	}

	/** The drawer (7) has a back button to the page it was opened from. */
	public void createDrawerPanel() {
		createBackButton(new ToggleSettingAction(this), 7);
	}

	/** The radio (18): start, pause, resume and stop of the shared playback, in a row along the bottom. */
	public void createRadioPanel() {
		// The four buttons sit 130 apart at x 395, 525, 655 and 785. Each is 100 wide, leaving 30
		// between them, and all share the bottom offset from menuTopOffset.
		createRadioButton("solution-play", 395, new PlayIntroSequenceAction(this));
		createRadioButton("solution-pause", 525, new PauseAudioAction(this));
		createRadioButton("b-r-arrow", 655, new ResumeAudioAction(this));
		createRadioButton("solution-stop", 785, new ClearProgressAction(this));
	}

	/**
	 * Width is fixed at 100 and height follows the region's aspect through getHeightForWidth, so
	 * differently shaped icons keep their proportions while lining up on the same y.
	 */
	private void createRadioButton(String regionName, float x, ClickHandler action) {
		final ClickableWidget button = createUiWidget(regionName, 18);
		float height = GameAssets.getInstance().getHeightForWidth("data/ui/ui.pack", regionName, 100);
		button.setBounds(x, menuTopOffset(), 100, height);
		button.setEffect(idleEffect);
		// Starts disabled; nothing in this class enables it again.
		button.setEnabled(false);
		button.setClickHandler(action);
	}

	/** Without the online services, their pages (10, 11) tell that they are not in this version. */
	public void createOfflinePanel() {
		// One label serves both pages by carrying layers 10 and 11.
		new LabelBuilder(stage).setText("offline_info").setPosition(650, 450).setWrap(true, 600)
				.setColor(0, 0, 0).setEffect(idleEffect).setLayers(10, 11).build();
	}

	/** The about page (5) thanks the player with a toast 6 s after it opens. */
	public void createCreditsPanel() {
		final ClickableWidget credits = createUiWidget("black-bg", 5);
		// Drawn fully transparent: like the pick zones, it only carries the handler.
		credits.setAlpha(0f);
		credits.setEnabled(false);
		credits.setEffect(new AboutPanelHandler(this));
	}

	/**
	 * Shared back arrow placement: x = 80 / 2 - 25 = 15 from the left, width 80, height from the
	 * region's aspect, centred vertically. Example: a screen height of 720 with backHeight 60
	 * gives y = 360 - 30 = 330. showChapterInfo, showBackMenu, showAbout, showUnlockChapter and
	 * showHdChapterInfo repeat this arithmetic inline, so changing it here does not move their
	 * arrows.
	 */
	private void createBackButton(ClickHandler handler, Integer... layers) {
		final ClickableWidget back = createUiWidget("menu-previous", layers);
		float backHeight = GameAssets.getInstance().getHeightForWidth("data/ui/ui.pack", "menu-previous", 80);
		back.setBounds(80 / 2f - 25f, stage.getHeight() / 2 - backHeight / 2f, 80, backHeight);
		back.setEffect(idleEffect);
		back.setEnabled(false);
		back.setClickHandler(handler);
	}

	/**
	 * bundle may be null. A bundle named "showConcW" preselects the chapter stored under "lvl", and
	 * any other bundle is ignored. The panel area starts menuTopOffset() + 100 up: 200 on large
	 * screens, 280 on others.
	 */
	public void showWorldPanel(final NamedBundle bundle) {
		final float screenWidth = stage.getWidth();
		final float screenHeight = stage.getHeight();
		final aurelienribon.tweenengine.TweenManager tweens = GameRegistry.getInstance().getTweens();
		final TextureAtlas atlas = GameAssets.getInstance().getAtlas("data/ui/ui.pack");
		final Rectangle rectangle = new Rectangle(0, menuTopOffset() + 100, screenWidth, screenHeight);
		float rowHeight = 280;
		int visibleRows = 1;
		int columnSpan = 1;
		// Arguments by position, as in showLevelPanel: page layer 4, centre x at half the screen
		// width, 4 items from LevelSlot, 1 column, 1 visible row 280 high, the area, and true.
		final ScrollPanel chapterPanel = new ScrollPanel(tweens, 4, screenWidth / 2f,
				4, new LevelSlot(game, stage, atlas), columnSpan, visibleRows, rowHeight, rectangle, true);
		chapterPanel.setSpacing(2f);
		stage.attachScrollable(chapterPanel);
		chapterPanel.setEnabled(false);

		// A transparent widget over the panel, on layer 4, carries TransitionHandler, which
		// receives both the panel and this zone; the panel itself stays disabled.
		final ClickableWidget scrollPickZone = new ClickableWidget(chapterPanel, 4);
		stage.attachSprites(scrollPickZone);
		scrollPickZone.setAlpha(0f);
		scrollPickZone.setEffect(new TransitionHandler(this, chapterPanel, scrollPickZone));
		// The null check comes first, so getName is never called on a null bundle.
		if (bundle != null && bundle.getName().equals("showConcW")) {
			chapterPanel.setIndex(bundle.getBundle().getInt("lvl"));
		}

		final ClickableWidget info = createUiWidget("info", 4);
		// The info button is 50 square, with its corner 75 in from the right edge and 75 up from
		// the bottom, since libGDX stage y grows upward. It opens the credits through
		// OpenCreditsListener.
		info.setBounds(screenWidth - 75, 75, 50, 50);
		info.setEffect(idleEffect);
		info.setEnabled(false);
		info.setClickHandler(new OpenCreditsListener(this));
	}

	/**
	 * Builds page 16: the chapter info text, a second text beneath it only when
	 * GrandpaGame.freemium is set, and a back arrow whose handler is GoToLevelListener.
	 */
	public void showChapterInfo() {
		GameAssets.getInstance();
		final float scale = GameRegistry.getInstance().getScale();
		stage.getWidth();
		final float screenHeight = stage.getHeight();
		// The built label's text height is kept so the freemium text can be placed below it.
		float infoHeight = new LabelBuilder(stage).setScale(scale).setText("chapter_info").setPosition(650, 450)
				.setColor(0, 0, 0).setWrap(true, 750).setEffect(pressEffect).setLayers(new int[] { 16 }).build().label
				.getTextBounds().height;
		if (GrandpaGame.freemium) {
			// The second label's y is 450 - infoHeight / 2 - 50. With a first text 120 high it
			// lands at 450 - 60 - 50 = 340. Both labels use the screen scale and wrap at 750.
			new LabelBuilder(stage).setScale(scale).setText("chapter_freemium_info")
					.setPosition(650, 450 - infoHeight / 2f - 50).setColor(0, 0, 0).setWrap(true, 750)
					.setEffect(pressEffect).setLayers(new int[] { 16 }).build().label.getTextBounds();
		}
		final ClickableWidget back = createUiWidget("menu-previous", 16);
		float backHeight = GameAssets.getInstance().getHeightForWidth("data/ui/ui.pack", "menu-previous", 80);
		back.setBounds(80 / 2f - 25f, screenHeight / 2 - backHeight / 2f, 80, backHeight);
		back.setEffect(idleEffect);
		back.setEnabled(false);
		back.setClickHandler(new GoToLevelListener(this));
	}

	/**
	 * A back arrow on layers 400 to 402, 405 to 407 and 410 that resumes through ResumeListener.
	 * It uses the shared arrow placement but fadeLongest instead of idleEffect.
	 */
	public void showBackMenu() {
		final float screenHeight = stage.getHeight();

		final ClickableWidget back = createUiWidget("menu-previous", 410, 405, 406, 407, 400, 401, 402);
		float backHeight = GameAssets.getInstance().getHeightForWidth("data/ui/ui.pack", "menu-previous", 80);
		back.setBounds(80 / 2f - 25f, screenHeight / 2 - backHeight / 2f, 80, backHeight);
		back.setEffect(fadeLongest);
		back.setEnabled(false);

		back.setClickHandler(new ResumeListener(this));
	}

	/**
	 * Builds one chapter's level grid on the given layer. The item count comes from
	 * ChapterProgress for that chapter and the buttons from LevelButtonFactory, five per row, with
	 * visibleRows() rows: 3 on large screens and 2 otherwise.
	 */
	public void showLevelPanel(int chapter, int layer) {
		final float screenWidth = stage.getWidth();
		final float screenHeight = stage.getHeight();
		final aurelienribon.tweenengine.TweenManager tweens = GameRegistry.getInstance().getTweens();
		final ChapterProgress progress = ChapterProgress.getInstance();
		final TextureAtlas atlas = GameAssets.getInstance().getAtlas("data/ui/ui.pack");
		final Rectangle rectangle = new Rectangle(0, menuTopOffset() + 100, screenWidth, screenHeight);
		// The row height argument, 100 + menuTopOffset(), is 200 on large screens and 280 on
		// others, the same as the panel area's lower edge.
		final ScrollPanel levelPanel = new ScrollPanel(tweens, layer, screenWidth / 2f,
				progress.getPuzzleCount(chapter), new LevelButtonFactory(game, stage, atlas, chapter), 5,
				visibleRows(), 100 + menuTopOffset(), rectangle, true);
		stage.attachScrollable(levelPanel);
		levelPanel.setEnabled(false);

		// The pick zone passes the layer in two arguments; it is transparent and carries
		// TabBindingHandler bound to the panel.
		final ClickableWidget scrollPickZone = new ClickableWidget(levelPanel, layer, layer);
		stage.attachSprites(scrollPickZone);
		scrollPickZone.setAlpha(0f);
		scrollPickZone.setEffect(new TabBindingHandler(this, levelPanel));
	}

	/**
	 * Builds about page 5: the music credit text, a back arrow shared with many pages, the tools
	 * line and five tool logos, each with its own link handler.
	 */
	public void showAbout() {
		stage.getWidth();
		final float screenHeight = stage.getHeight();
		final Strings strings = GameRegistry.getInstance().getResources();
		final BitmapFont font = GameAssets.getInstance().getMainFont();
		String musicText = strings.get("about_music");
		// Wrap width and font scale are set before getTextBounds is read, so the widget's bounds
		// match the wrapped, scaled text.
		final TextLabel musicLabel = new TextLabel(musicText, font);
		musicLabel.setRed(0.75f);
		musicLabel.setGreen(0.75f);
		musicLabel.setBlue(0.71f);
		musicLabel.setAlpha(0.8f);
		musicLabel.setFontScale(1.1f);
		musicLabel.setWrapWidth(470, Align.center);
		final ClickableWidget music = new ClickableWidget(musicLabel, 5);
		GlyphLayout bounds = musicLabel.getTextBounds();
		float width = bounds.width;
		float height = bounds.height;
		// Example: a screen height of 720 and text 60 high give y = 360 + 30 - 80 = 310.
		music.setBounds(350, screenHeight / 2 + height / 2 - 80, width, height);
		music.setRed(0);
		music.setGreen(0);
		music.setBlue(0);
		music.setEffect(fadeLong);
		// The TextBinder ties the label to "about_music", the same key the text was read from.
		music.setEffect(TextBinders.createTextBinder(musicLabel, "about_music"));
		music.setEnabled(false);
		music.setInteractive(false);
		stage.attachSprites(music);

		// The arrow carries pages 5, 6, 8, 9, 10, 11, 17 and 18 and returns from each to the main
		// menu through OpenMainMenuListener.
		final ClickableWidget back = createUiWidget("menu-previous", 5, 6, 9, 8, 10, 10, 11, 18, 17);
		float backHeight = GameAssets.getInstance().getHeightForWidth("data/ui/ui.pack", "menu-previous", 80);
		back.setBounds(80 / 2f - 25f, screenHeight / 2 - backHeight / 2f, 80, backHeight);
		back.setEffect(idleEffect);
		back.setEnabled(false);
		back.setClickHandler(new OpenMainMenuListener(this));
		music.setClickHandler(new MusicCreditsListener(this));

		new LabelBuilder(stage).setWrap(true, 500).setLayers(new int[] { 5 }).setPosition(350, 120)
				.setText("about_tools").setColor(0, 0, 0).setCentered(true).setEffect(fadeLongest).build();

		// Logo positions key off libgdx and blender: blender sits 200 right of and 8 below libgdx,
		// and the other three sit 1.25, 2.4 and 3.75 blender widths right of blender, on blender's
		// y. Example: with blender 100 wide, blender is at x 280, inkscape at 405, gimp at 520 and
		// ubuntu at 655. Only blender's width sets the gaps, so a wider logo can reach into the
		// next one.
		final ClickableWidget libgdx = createImageWidget("data/ui/others.pack", "libgdx", 5);
		libgdx.setBounds(80, 70, libgdx.getWidth(), libgdx.getHeight());
		libgdx.setEffect(fadeLongest);
		libgdx.setEnabled(false);
		libgdx.setClickHandler(new OpenLibgdxLink(this));

		final ClickableWidget blender = createImageWidget("data/ui/others.pack", "blender", 5);
		float blenderWidth = blender.getWidth();
		float blenderHeight = blender.getHeight();
		blender.setBounds(libgdx.getX() + 200, libgdx.getY() - 8, blenderWidth, blenderHeight);
		blender.setEffect(fadeLongest);
		blender.setEnabled(false);
		blender.setClickHandler(new OpenBlenderLink(this));

		final ClickableWidget inkscape = createImageWidget("data/ui/others.pack", "inkscape", 5);
		float inkscapeWidth = inkscape.getWidth();
		float inkscapeHeight = inkscape.getHeight();
		inkscape.setBounds(blender.getX() + 1.25f * blenderWidth, blender.getY(), inkscapeWidth, inkscapeHeight);
		inkscape.setEffect(fadeLongest);
		inkscape.setEnabled(false);
		inkscape.setClickHandler(new OpenInkscapeLink(this));

		final ClickableWidget gimp = createImageWidget("data/ui/others.pack", "gimp", 5);
		float gimpWidth = gimp.getWidth();
		float gimpHeight = gimp.getHeight();
		gimp.setBounds(blender.getX() + 2.4f * blenderWidth, blender.getY(), gimpWidth, gimpHeight);
		gimp.setEffect(fadeLongest);
		gimp.setEnabled(false);
		gimp.setClickHandler(new OpenGimpLink(this));

		final ClickableWidget ubuntu = createImageWidget("data/ui/others.pack", "ubuntu", 5);
		float ubuntuWidth = ubuntu.getWidth();
		float ubuntuHeight = ubuntu.getHeight();
		ubuntu.setBounds(blenderWidth * 3.75f + blender.getX(), blender.getY(), ubuntuWidth, ubuntuHeight);
		ubuntu.setEffect(fadeLongest);
		ubuntu.setEnabled(false);
		ubuntu.setClickHandler(new OpenUbuntuLink(this));
	}

	/**
	 * The sign-in callback is registered before the button is built, so one SignInListener
	 * instance serves as both the services callback and the click handler. The button sits on page
	 * 10, while its state effect is tied to layer 11.
	 */
	public void showSignIn() {
		SignInListener signIn = new SignInListener(this);
		SessionHolder.getInstance().getServices().getGameServices().setSignInCallback(signIn);
		createServiceButton("data/ui/ui.pack", "google-login", "signin", 200, 600, 300, 100, 10,
				createLoginEffect(staggerA, staggerE, pressEffect, 11), signIn);
	}

	/** The signed-in page (11): its sign-out button; its other two buttons have their own builders below. */
	public void showGameServices() {
		// Sign-out is the lowest of the three page 11 buttons, at y 300 below leaderboards at 450
		// and achievements at 600; all are at x 200 and 300 by 100.
		SignOutListener signOut = new SignOutListener(this);
		Effect signOutEffect = createLoginEffect(staggerC, staggerF, fadeInAfterOneSecond, 10);
		createServiceButton("data/ui/ui.pack", "google-logout", "signout", 200, 300, 300, 100, 11, signOutEffect,
				signOut);
	}

	public void createAchievementsPanel() {
		AchievementsListener achievements = new AchievementsListener(this);
		Effect achievementsEffect = createLoginEffect(staggerA, staggerD, pressEffect, 10);
		createServiceButton("data/ui/ui.pack", "achievements", "achievements", 200, 600, 300, 100, 11,
				achievementsEffect, achievements);
	}

	public void createLeaderboardPanel() {
		LeaderboardsListener leaderboards = new LeaderboardsListener(this);
		Effect leaderboardsEffect = createLoginEffect(staggerB, staggerE, fadeInAfterHalfSecond, 10);
		createServiceButton("data/ui/ui.pack", "leaderboards", "leaderboards", 200, 450, 300, 100, 11,
				leaderboardsEffect, leaderboards);
	}

	/**
	 * The two state effects reach the ChoiceRouterHandler constructor in swapped order: loggedIn
	 * comes before loggedOut. Keep the swap when adding parameters, or the signed-in and
	 * signed-out animations trade places.
	 */
	private Effect createLoginEffect(Effect loggedOutEffect, Effect loggedInEffect, Effect baseEffect, int layer) {
		return new ChoiceRouterHandler(this, layer, loggedInEffect, loggedOutEffect, baseEffect);
	}

	/**
	 * Builds a libGDX Button from one atlas region, wraps it as a widget on the given layer and
	 * adds a caption child read from textKey, with a TextBinder tying the caption to that key. If
	 * the wrapped actor is not a Group, nothing is created or attached and the handler is dropped.
	 */
	private void createServiceButton(String atlasPath, String regionName, String textKey, float x, float y,
			float width, float height, int layer, Effect effect, ClickHandler handler) {
		final ActorWrapper button = createButton(atlasPath, regionName);
		// The caption is added as a child, which needs a Group.
		if (button.getActor() instanceof Group) {
			final ClickableWidget widget = new ClickableWidget(button, layer);
			widget.setBounds(x, y, width, height);
			widget.setEnabled(false);
			widget.setEffect(effect);
			widget.setClickHandler(handler);
			String caption = GameRegistry.getInstance().getResources().get(textKey);
			widget.setEffect(TextBinders.createTextBinder(createButtonCaption((Group) button.getActor(), caption), textKey));
			stage.attachSprites(widget);
		}
	}

	/**
	 * The Button takes the region as its up drawable only, with no pressed or checked image.
	 */
	private ActorWrapper createButton(String atlasPath, String regionName) {
		AtlasRegion region = GameAssets.getInstance().getAtlas(atlasPath).findRegion(regionName);
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		Button button = new Button(drawable);
		return new ActorWrapper(button);
	}

	/**
	 * Being a child of the button group, the caption moves with it. It starts at 60 % of the
	 * group's width and 20 % of its height in the group's coordinates: a 300 by 100 group puts it
	 * at (180, 20). Its size is the text's size after wrapping at 200.
	 */
	private TextLabel createButtonCaption(Group group, String text) {
		final BitmapFont font = GameAssets.getInstance().getMainFont();
		final TextLabel label = new TextLabel(text, font);
		label.setWrapWidth(200, Align.left);
		label.setLineSpacing(1.2f);
		GlyphLayout bounds = label.getTextBounds();
		label.setBounds(group.getWidth() * 0.6f, group.getHeight() * 0.2f, bounds.width, bounds.height);
		group.addActor(label.getActor());
		return label;
	}

	/**
	 * Builds language page 8 with two flags near the top-right corner.
	 */
	public void showLanguages() {
		final GameAssets assets = GameAssets.getInstance();
		final float screenWidth = stage.getWidth();
		final float screenHeight = stage.getHeight();
		// The English flag keeps its aspect at height 120, while the Polish one is drawn 120
		// square. On a 1280 by 720 screen the English flag sits at (1005, 480) and the Polish one
		// at (1040, 360), one flag height lower.
		float flagWidth = assets.getWidthForHeight("data/ui/ui.pack", "usa-uk", 120);
		final ClickableWidget english = createUiWidget("usa-uk", 8);
		english.setBounds(screenWidth - 275, screenHeight - 120 * 2f, flagWidth, 120);
		// Each flag gets its own effect and handler, and each is given the locale string
		// separately, so keep the two strings equal when adding a language.
		english.setEffect(createLanguageEffect(english, "en_UK"));
		english.setEnabled(false);
		english.setClickHandler(createLanguageHandler("en_UK"));

		final ClickableWidget polish = createUiWidget("pl", 8);
		polish.setBounds(screenWidth - 120 * 2f, screenHeight - 3f * 120, 120, 120);
		polish.setEffect(createLanguageEffect(polish, "pl_PL"));
		polish.setEnabled(false);
		polish.setClickHandler(createLanguageHandler("pl_PL"));
	}

	private Effect createLanguageEffect(ClickableWidget flag, String locale) {
		return new SelectionHighlightHandler(this, locale, flag);
	}

	private ClickHandler createLanguageHandler(String locale) {
		return new ClearPlayerChoiceAction(this, locale);
	}

	/**
	 * Builds page 6 with fixed positions: the studio logo at (512, 291), 260 by 240, and three
	 * icons 135 high at y 509, 571 and 509, widths kept from their aspect. Each later icon takes a
	 * longer fade.
	 */
	public void showSocialLinks() {
		stage.getWidth();
		stage.getHeight();
		final GameAssets assets = GameAssets.getInstance();
		final ClickableWidget studio = createUiWidget("soc-midalor", 6);
		studio.setBounds(512, 291, 260, 240);
		studio.setEffect(fadeMid);
		studio.setEnabled(false);
		studio.setClickHandler(new OpenHomepageLink(this));

		final ClickableWidget twitter = createUiWidget("twitter", 6);
		twitter.setBounds(326, 509, assets.getWidthForHeight("data/ui/ui.pack", "twitter", 135), 135);
		twitter.setEffect(fadeSlow);
		twitter.setEnabled(false);
		twitter.setClickHandler(new OpenTwitterLink(this));

		final ClickableWidget googlePlus = createUiWidget("google-plus", 6);
		googlePlus.setBounds(554, 571, assets.getWidthForHeight("data/ui/ui.pack", "google-plus", 135), 135);
		googlePlus.setEffect(fadeSlower);
		googlePlus.setEnabled(false);
		googlePlus.setClickHandler(new OpenGooglePlusLink(this));

		final ClickableWidget facebook = createUiWidget("facebook", 6);
		facebook.setBounds(781, 509, assets.getWidthForHeight("data/ui/ui.pack", "facebook", 135), 135);
		facebook.setEffect(fadeSlowest);
		facebook.setEnabled(false);
		facebook.setClickHandler(new OpenFacebookLink(this));
	}

	public void showNavigation() {
		final float screenWidth = stage.getWidth();
		stage.getHeight();
		// Home carries layers 201 to 208 plus 4, 12, 2 and 3, while previous and next carry 201 to
		// 208 plus 2, 4 and 3, so page 12 shows only home.
		final ClickableWidget home = createLayeredUiWidget("home", layerIds, 4, 12, 2, 3);
		float homeWidth = GameAssets.getInstance().getWidthForHeight("data/ui/ui.pack", "home", 100);
		// Home is centred horizontally at the bottom offset. Previous starts 1.6 of its own widths
		// left of home, and next starts 2 of its own widths right of home's left edge. Example: a
		// 1280 wide screen with all widths 100 puts home at 590, previous at 430 and next at 790.
		home.setBounds(screenWidth / 2f - homeWidth / 2f, menuTopOffset(), homeWidth, 100);
		home.setEffect(idleEffect);
		home.setEnabled(false);
		home.setClickHandler(new SelectFirstOptionAction(this));

		final ClickableWidget previous = createLayeredUiWidget("menu-previous", layerIds, 2, 4, 3);
		float previousWidth = GameAssets.getInstance().getWidthForHeight("data/ui/ui.pack", "menu-previous", 100);
		previous.setBounds(home.getX() - 1.6f * previousWidth, menuTopOffset(), previousWidth, 100);
		previous.setEffect(idleEffect);
		previous.setEnabled(false);
		previous.setClickHandler(new PreviousPageListener(this));

		final ClickableWidget next = createLayeredUiWidget("menu-next", layerIds, 2, 4, 3);
		float nextWidth = GameAssets.getInstance().getWidthForHeight("data/ui/ui.pack", "menu-next", 100);
		next.setBounds(home.getX() + nextWidth * 2f, menuTopOffset(), nextWidth, 100);
		next.setEffect(idleEffect);
		next.setEnabled(false);
		next.setClickHandler(new NextPageListener(this));
	}

	/**
	 * Builds page 17: a title and two nine-patch buttons whose widths grow with the clamped scale.
	 */
	public void showSokobanQuestion() {
		final float scale = GeometryUtils.clampScale(1.2f, GameRegistry.getInstance().getScale());
		stage.getWidth();
		stage.getHeight();
		new LabelBuilder(stage).setText("soko_title").setWrap(false, 700).setPosition(55, 740).setCentered(true)
				.setScale(1.1f * scale).setEffect(pulseEffect).setLayers(new int[] { 17 }).build();

		// A nine-patch with 30-pixel borders on each side keeps the corners unscaled while the
		// middle stretches, so the same region serves widths of 200 and 350 times scale.
		final ClickableWidget no = createNinePatchWidget("data/ui/ui.pack", "white-border", 30, 30, 30, 30, 17);
		no.setBounds(580, 670, 200 * scale, 100);
		no.setEnabled(false);
		no.setEffect(pulseEffect);
		no.setClickHandler(new SokobanAdClickedListener(this));
		final TextLabel noLabel = ShopMenuBuilder.createButtonLabel(stage, no, "soko_no", 17, 40, 0.8f, pulseEffect);
		noLabel.setFontScale(scale);
		noLabel.setRed(1.0f);
		noLabel.setGreen(1.0f);
		noLabel.setBlue(1.0f);

		final ClickableWidget yes = createNinePatchWidget("data/ui/ui.pack", "white-border", 30, 30, 30, 30, 17);
		yes.setBounds(850, 670, 350 * scale, 100);
		yes.setEnabled(false);
		yes.setEffect(pulseEffect);
		yes.setClickHandler(new SokobanAdRewardListener(this));
		final TextLabel yesLabel = ShopMenuBuilder.createButtonLabel(stage, yes, "soko_yes", 17, 40, 0.8f,
				pulseEffect);
		yesLabel.setFontScale(1.1f * scale);
		yesLabel.setRed(1.0f);
		yesLabel.setGreen(1.0f);
		yesLabel.setBlue(1.0f);
	}

	/**
	 * Only the diamond counter, at (525, 400) on layer 9, built by ShopMenuBuilder with
	 * pulseEffect.
	 */
	public void showDiamonds() {
		stage.getWidth();
		stage.getHeight();
		ShopMenuBuilder.createDiamondCounter(stage, pulseEffect, 525, 400, 9);
	}

	public void showSupportOptions() {
		this.stage.getWidth();
		final float screenHeight = this.stage.getHeight();
		final Strings strings = GameRegistry.getInstance().getResources();
		final float scale = GameRegistry.getInstance().getScale();
		// offsetX keeps the three-button row near the same centre as scale shrinks. The row runs
		// from 260 + offsetX over 750 * scale, so its centre is 610 + 25 * scale. Example: scale
		// 0.8 gives offsetX 70 and buttons 200 wide at x 330, 530 and 730, centred at 630; scale 1
		// gives 260, 510 and 760, centred at 635.
		final float offsetX = (1f - scale) * 350;
		final BitmapFont font = GameAssets.getInstance().getMainFont();
		String missionText = strings.get("support_our_mission");
		final TextLabel missionLabel = new TextLabel(missionText, font);
		missionLabel.setRed(0.75f);
		missionLabel.setGreen(0.75f);
		missionLabel.setBlue(0.71f);
		missionLabel.setAlpha(0.8f);
		missionLabel.setFontScale(1.2f * scale);
		missionLabel.setWrapWidth(750, Align.center);
		final ClickableWidget mission = new ClickableWidget(missionLabel, 12);
		GlyphLayout bounds = missionLabel.getTextBounds();
		float width = bounds.width;
		float height = bounds.height;
		// The text sits 150 above a vertical centring on the screen middle.
		mission.setBounds(650, screenHeight / 2 + height / 2 + 150, width, height);
		mission.setRed(0);
		mission.setGreen(0);
		mission.setBlue(0);
		mission.setEffect(idleEffect);
		mission.setEffect(TextBinders.createTextBinder(missionLabel, "support_our_mission"));
		mission.setEnabled(false);
		mission.setInteractive(false);
		this.stage.attachSprites(mission);

		final float buttonWidth = 250 * scale;
		final float buttonHeight = 150 * scale;
		final ClickableWidget free = createUiWidget("button", 12);
		free.setBounds(260 + offsetX, 300, buttonWidth, buttonHeight);
		free.setEnabled(false);
		free.setEffect(idleEffect);
		final TextLabel freeLabel = ShopMenuBuilder.createButtonLabel(this.stage, free, "free_unlock", 12,
				30 * scale, 0.8f, idleEffect);
		freeLabel.setFontScale(0.9f * scale);
		freeLabel.setRed(0);
		freeLabel.setGreen(0);
		freeLabel.setBlue(0);
		free.setClickHandler(new OpenShopListener(this));

		final ClickableWidget buy = createUiWidget("button", 12);
		// Each button reads the previous one's x and width, so the setBounds calls must keep this
		// order.
		buy.setBounds(free.getX() + free.getWidth(), 300, buttonWidth, buttonHeight);
		buy.setEnabled(false);
		final TextLabel buyLabel = ShopMenuBuilder.createButtonLabel(this.stage, buy, "buy_unlock", 12, 30 * scale,
				0.8f, idleEffect);
		buyLabel.setFontScale(0.9f * scale);
		buyLabel.setRed(0);
		buyLabel.setGreen(0);
		buyLabel.setBlue(0);
		buy.setEffect(idleEffect);
		buy.setClickHandler(new BuyUnlockListener(this));

		final ClickableWidget watchAd = createUiWidget("button", 12);
		watchAd.setBounds(buy.getX() + buy.getWidth(), 300, buttonWidth, buttonHeight);
		watchAd.setEnabled(false);
		watchAd.setEffect(idleEffect);
		final TextLabel watchAdLabel = ShopMenuBuilder.createButtonLabel(this.stage, watchAd, "watch_ad", 12,
				30 * scale, 0.8f, idleEffect);
		watchAdLabel.setFontScale(0.9f * scale);
		watchAdLabel.setRed(0);
		watchAdLabel.setGreen(0);
		watchAdLabel.setBlue(0);
		watchAd.setClickHandler(new ShowRewardListener(this));
	}

	public void showUnlockChapter() {
		this.stage.getWidth();
		final float screenHeight = this.stage.getHeight();
		final Strings strings = GameRegistry.getInstance().getResources();
		// The two texts are joined with a newline into one label, wrapped at 750 and centred, so
		// both lines share one measured height.
		String text = new StringBuilder(String.valueOf(strings.get("unlock_chapter_main"))).append("\n")
				.append(strings.get("unlock_chapter_addon")).toString();
		final BitmapFont font = GameAssets.getInstance().getMainFont();
		final TextLabel unlockLabel = new TextLabel(text, font);
		unlockLabel.setRed(0.75f);
		unlockLabel.setGreen(0.75f);
		unlockLabel.setBlue(0.71f);
		unlockLabel.setAlpha(0.8f);
		unlockLabel.setFontScale(1.2f);
		unlockLabel.setWrapWidth(750, Align.center);
		final ClickableWidget unlockInfo = new ClickableWidget(unlockLabel, 13);
		GlyphLayout bounds = unlockLabel.getTextBounds();
		float width = bounds.width;
		float height = bounds.height;
		// The same centring as the support text, but 50 up instead of 150.
		unlockInfo.setBounds(650, screenHeight / 2 + height / 2 + 50, width, height);
		unlockInfo.setRed(0);
		unlockInfo.setGreen(0);
		unlockInfo.setBlue(0);
		unlockInfo.setEffect(idleEffect);
		unlockInfo.setEffect(createUnlockTextEffect(unlockLabel));
		unlockInfo.setEnabled(false);
		unlockInfo.setInteractive(false);
		this.stage.attachSprites(unlockInfo);

		final ClickableWidget free = createUiWidget("button", 13);
		// Unlike the support page, these buttons are not scaled: they are 250 by 150 at x 300 and
		// 750, with caption font scale 0.9.
		free.setBounds(300, 250, 250, 150);
		free.setEnabled(false);
		free.setEffect(idleEffect);
		final TextLabel freeLabel = ShopMenuBuilder.createButtonLabel(this.stage, free, "unlock_chapter_free", 13, 30,
				0.8f, idleEffect);
		freeLabel.setFontScale(0.9f);
		freeLabel.setRed(0);
		freeLabel.setGreen(0);
		freeLabel.setBlue(0);
		free.setClickHandler(new OpenSettingsListener(this));

		final ClickableWidget item = createUiWidget("button", 13);
		item.setBounds(750, 250, 250, 150);
		item.setEnabled(false);
		item.setEffect(idleEffect);
		final TextLabel itemLabel = ShopMenuBuilder.createButtonLabel(this.stage, item, "item_unlock_chapters", 13,
				30, 0.8f, idleEffect);
		itemLabel.setFontScale(0.9f);
		ShopMenuBuilder.styleButtonLabel(itemLabel);
		item.setClickHandler(new ItemChapterUnlockListener(this));

		// This arrow carries layers 13, 14 and 15, so both diamond pages use it too; its handler
		// is NextStepListener.
		final ClickableWidget back = createUiWidget("menu-previous", 13, 14, 15);
		float backHeight = GameAssets.getInstance().getHeightForWidth("data/ui/ui.pack", "menu-previous", 80);
		back.setBounds(80 / 2f - 25f, screenHeight / 2 - backHeight / 2f, 80, backHeight);
		back.setEffect(idleEffect);
		back.setEnabled(false);
		back.setClickHandler(new NextStepListener(this));
	}

	/**
	 * The other edition's page 13: only the HD notice at (650, 370), scaled and wrapped at 600,
	 * and a back arrow with GoToLevelListener, as on page 16.
	 */
	public void showHdChapterInfo() {
		stage.getWidth();
		final float screenHeight = stage.getHeight();
		final float scale = GameRegistry.getInstance().getScale();
		new LabelBuilder(stage).setText("hd_chapter_info").setPosition(650, 370).setLayers(new int[] { 13 })
				.setScale(scale).setEffect(idleEffect).setWrap(true, 600).setColor(0, 0, 0).build();
		final ClickableWidget back = createUiWidget("menu-previous", 13);
		float backHeight = GameAssets.getInstance().getHeightForWidth("data/ui/ui.pack", "menu-previous", 80);
		back.setBounds(80 / 2f - 25f, screenHeight / 2 - backHeight / 2f, 80, backHeight);
		back.setEffect(idleEffect);
		back.setEnabled(false);
		back.setClickHandler(new GoToLevelListener(this));
	}

	/**
	 * Page 15: the unlock button is tinted by IsUnlockedCondition and runs RewardUnlockHandler,
	 * and the description passes through FiveFormatter.
	 */
	public void showDiamondsChapterUnlock() {
		showDiamondsDialog("diamonds_chapter_text", "diamonds_chapter_unlock", 15, new IsUnlockedCondition(this),
				new RewardUnlockHandler(this), new FiveFormatter(this));
	}

	/**
	 * Page 14: the same dialog, checked by IsAdFreeCondition and run by PurchaseHandler, with the
	 * description passing through SixFormatter.
	 */
	public void showDiamondsRemoveAds() {
		showDiamondsDialog("diamonds_ads_text", "remove_ads", 14, new IsAdFreeCondition(this), new PurchaseHandler(this),
				new SixFormatter(this));
	}

	/** reports the event together with the overall play time in minutes */
	final void trackEvent(String eventName) {
		final GameRegistry registry = GameRegistry.getInstance();
		float sessionTime = SessionHolder.getInstance().getClock().getElapsedTime();
		// Example: a base time of 3000 and a session of 125 give 3125 / 60 = 52.08, reported as
		// "52". MathUtils.floorPositive floors correctly only for non-negative values.
		int overallMinutes = MathUtils.floorPositive((registry.getGameData().getBaseTime() + sessionTime) / 60f);
		final Analytics analytics = SessionHolder.getInstance().getAnalytics();
		// Capacity 1 with load factor 1.0 holds the single parameter without resizing.
		Map<String, String> params = new HashMap<String, String>(1, 1.0f);
		params.put("OverallTime", Integer.toString(overallMinutes));
		analytics.logEvent(eventName, params);
	}

	/**
	 * Shared by pages 14 and 15: a description label, a diamond-count label driven by
	 * LocalizedTextEffect, a get-diamonds button with a diamond icon inside it, and an unlock
	 * button. unlockAction sets that button's tint through ConditionalTintEffect, and unlockTask
	 * is what its click runs.
	 */
	private void showDiamondsDialog(String textKey, String unlockKey, int layer, ActiveCheck unlockAction,
			Task unlockTask, TextTransformer transformer) {
		final float scale = GameRegistry.getInstance().getScale();
		new LabelBuilder(this.stage).setText(textKey).setScale(scale).setPosition(650, 600).setWrap(true, 700)
				.setEffect(idleEffect).setLayers(new int[] { layer }).setColor(0, 0, 0).setTransformer(transformer)
				.build();
		GameRegistry.getInstance().getResources();
		final LabelResult diamonds = new LabelBuilder(this.stage).setPosition(650, 450).setColor(0, 0, 0)
				.setScale(scale).setWrap(true, 700).setText("diamonds_nmb").setEffect(idleEffect).setCentered(false)
				.setLayers(new int[] { layer }).build();
		// The count label's node gets an effect built from the keys "diamonds_nmb" and
		// "tapjoy_connect_error", gated by IsChapterCompletedCondition rather than by the
		// unlockAction parameter.
		diamonds.node.setEffect(createDiamondsEffect(diamonds.label, "diamonds_nmb", "tapjoy_connect_error",
				new IsChapterCompletedCondition(this)));

		final ClickableWidget getDiamonds = createUiWidget("button", layer);
		getDiamonds.setBounds(325, 250, 250, 125);
		getDiamonds.setEnabled(false);
		getDiamonds.setEffect(idleEffect);
		getDiamonds.setEffect(new ChapterTintEffect(this));
		final TextLabel getLabel = ShopMenuBuilder.createButtonLabel(this.stage, getDiamonds, "diamonds_get", layer,
				15, 0.8f, idleEffect);
		getLabel.setFontScale(0.9f * scale);
		ShopMenuBuilder.styleButtonLabel(getLabel);
		getDiamonds.setClickHandler(new ResetListener(this));

		// The icon is placed 90 in and 25 up from the button's corner, so it must be built after
		// the button's setBounds.
		final ClickableWidget diamond = createImageWidget("data/ui/shop.pack", "diamond", layer);
		diamond.setBounds(getDiamonds.getX() + 90, getDiamonds.getY() + 25, 60, 40);
		diamond.setEnabled(false);
		diamond.setEffect(idleEffect);

		final ClickableWidget unlock = createUiWidget("button", layer);
		unlock.setBounds(725, 250, 250, 125);
		unlock.setEnabled(false);
		unlock.setEffect(idleEffect);
		unlock.setEffect(new ConditionalTintEffect(this, unlockAction));
		final TextLabel unlockLabel = ShopMenuBuilder.createButtonLabel(this.stage, unlock, unlockKey, layer, 15,
				0.8f, idleEffect);
		unlockLabel.setFontScale(0.9f * scale);
		ShopMenuBuilder.styleButtonLabel(unlockLabel);
		unlock.setClickHandler(new ActionRunnerListener(this, unlockTask));
	}

	/**
	 * These compare the session's point balance with 6, 5 and 0; isLevelReached holds for any
	 * balance that is not negative.
	 */
	final boolean isLevel6Reached() {
		return SessionHolder.getInstance().getSession().getPointBalance() >= 6;
	}

	final boolean isLevel5Reached() {
		return SessionHolder.getInstance().getSession().getPointBalance() >= 5;
	}

	final boolean isLevelReached() {
		return SessionHolder.getInstance().getSession().getPointBalance() >= 0;
	}

	private Effect createDiamondsEffect(TextLabel label, String textKey, String errorKey, ActiveCheck unlockAction) {
		return new LocalizedTextEffect(this, unlockAction, textKey, errorKey, label);
	}

	private Effect createUnlockTextEffect(TextLabel label) {
		return new UnlockTextEffect(this, label);
	}

	/**
	 * Builds a stretchable image whose left, right, top and bottom borders stay fixed, then
	 * registers it like any image widget.
	 */
	private ClickableWidget createNinePatchWidget(String atlasPath, String regionName, int left, int right, int top,
			int bottom, Integer... layers) {
		TextureRegion region = GameAssets.getInstance().getRegion(atlasPath, regionName);
		NinePatch patch = new NinePatch(region, left, right, top, bottom);
		return createWidget(new Image(patch), layers);
	}

	private ClickableWidget createImageWidget(String atlasPath, String regionName, Integer... layers) {
		TextureRegion region = GameAssets.getInstance().getRegion(atlasPath, regionName);
		return createWidget(new Image(region), layers);
	}

	/**
	 * The common path for image widgets: it wraps the image, adds the listener effect when one is
	 * set, and attaches the widget to the stage before returning, so callers only set bounds,
	 * effects and handlers.
	 */
	private ClickableWidget createWidget(Image image, Integer... layers) {
		final ClickableWidget widget = new ClickableWidget(new ActorWrapper(image), layers);
		if (listener != null) {
			widget.setEffect(listener);
		}
		stage.attachSprites(widget);
		return widget;
	}

	private ClickableWidget createUiWidget(String regionName, Integer... layers) {
		return createImageWidget("data/ui/ui.pack", regionName, layers);
	}

	/**
	 * Works like createWidget but merges the layers into an Array, baseLayers first and
	 * extraLayers after; the Array starts at capacity 1 and grows as addAll copies both.
	 */
	private ClickableWidget createLayeredUiWidget(String regionName, Integer[] baseLayers, Integer... extraLayers) {
		Array<Integer> layers = new Array<Integer>(1);
		layers.addAll(baseLayers);
		layers.addAll(extraLayers);
		TextureRegion region = GameAssets.getInstance().getRegion("data/ui/ui.pack", regionName);
		Image image = new Image(region);
		final ClickableWidget widget = new ClickableWidget(new ActorWrapper(image), layers);
		if (listener != null) {
			widget.setEffect(listener);
		}
		stage.attachSprites(widget);
		return widget;
	}

	/** bottom offset of the menu, smaller on large screens */
	private static float menuTopOffset() {
		// Sizes at LARGE or above in ScreenSize's ordering get 100 and smaller ones 180. This
		// value sets the bottom row of buttons and, plus 100, the scroll panels' lower edge.
		return SessionHolder.getInstance().getServices().getScreenSize().compareTo(ScreenSize.LARGE) >= 0 ? 100 : 180;
	}

	/**
	 * Three visible rows of level buttons at LARGE or above, two otherwise, using the same
	 * comparison as menuTopOffset.
	 */
	private int visibleRows() {
		return SessionHolder.getInstance().getServices().getScreenSize().compareTo(ScreenSize.LARGE) >= 0 ? 3 : 2;
	}
}
