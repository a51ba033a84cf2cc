/*
 * Builds the level-list entries as an ItemFactory: each entry is a button with the level icon and
 * a text label, plus a lock icon and darker tint when locked. A slot counts as unlocked when the
 * store unlocks it or an ad is available. Clicks go to a LevelClickListener that reads this
 * object's navigator and iconFactory fields. Index 3 is a fixed coming-soon slot with no click
 * handler.
 */
package net.midalor.grandpatable.levelselect;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.KiwanoScreen;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ItemFactory;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;

import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.model.progress.ChapterProgress;

public class LevelSlot implements ItemFactory {
	
	KiwanoScreen navigator;
	
	private GrandpaGame game;
	
	LevelIconFactory iconFactory;

	private TextureAtlas atlas;
	
	/**
	 * createItem and createSlot both compare against this index to pick the coming-soon layout.
	 */
	private final int comingSoonIndex = 3;

	public LevelSlot(GrandpaGame game, KiwanoScreen navigator, TextureAtlas atlas) {
		super();		
		this.atlas = atlas;
		this.game = game;
		this.navigator = navigator;
		this.iconFactory = new LevelIconFactory(this.atlas);
	}

	@Override
	public ActorWrapper createItem(int i) {
		// Ad availability makes a slot look unlocked here, while the click listener checks only
		// the store.
		boolean unlocked = (GameRegistry.getInstance().getStore().isUnlocked(i) || AdManager.isAdAvailable());

		ActorWrapper slot = createSlot(i, unlocked);

		// the coming-soon slot gets no click action
		if (i != comingSoonIndex) {
			setClickAction(slot, i);
		}

		return slot;
	}

	/**
	 * Creates the level selector for the given index.
	 */
	private ActorWrapper createSlot(int i, boolean unlocked) {
		TextureRegionDrawable icon = iconFactory.getIcon(i);
		if (icon == null) DebugLog.logIfEnabled(this, "drawable==null!");

		GameAssets.getInstance();

		Button button = new Button(icon);
		
		Group container = new Group();
		button.left();
		button.addActor(container);

		ActorWrapper slot = new ActorWrapper(button);
		float ratio = 1.324F;
		float levelSlotHeight = 325.0F;
		// The width follows a fixed aspect ratio: 325 × 1.324 = 430.3 units.
		float levelSlotWidth = levelSlotHeight * ratio;
		// The button sizes itself from its background drawable, so the drawable's minimum size is
		// set to the same bounds as the wrapper.
		icon.setMinHeight(levelSlotHeight);
		icon.setMinWidth(levelSlotWidth);
		slot.setBounds(0.0F, 0.0F, levelSlotWidth, levelSlotHeight);

		if (i == this.comingSoonIndex) {
			addComingSoonLabel(button, true);
			slot.setEnabled(false);
		} else { // normal level selector
			if (!unlocked) {
				// Locked slots get a lock icon and all three color channels scaled to 0.7.
				addLockIcon(button, i);
				// make icon darker
				slot.setRed(0.7F);
				slot.setGreen(0.7F);
				slot.setBlue(0.7F);
			}
			addProgressLabel(button, i, unlocked);
			slot.setEnabled(true);
		}
		return slot;
	}

	private void addComingSoonLabel(Button button, boolean unlocked) {

		// Passing true keeps addTextLabel from adding the star icon next to this label.
		TextLabel lockLabel = addTextLabel(button, GameRegistry.getInstance().getResources().get("chapter_soon"), unlocked);
		lockLabel.setWrapWidth(240.0F, Align.center);
		lockLabel.setFontScale(1.18F); 
		lockLabel.getTextBounds();
		// Moves the label 150 units above where addTextLabel placed it, with x pinned to 245.
		lockLabel.setPosition(245.0F, lockLabel.getY()+150.0F);
		lockLabel.setX(245.0F);
		lockLabel.setY(lockLabel.getY());

		addLockIcon(button, comingSoonIndex);
	}

	private void setClickAction(ActorWrapper slot, int i) {
		LevelClickListener action = new LevelClickListener(this, i);
		slot.setClickHandler(action);
	}

	private void addProgressLabel(Group container, int i, boolean unlocked) {
		String text;
		// Unlocked levels, and every level when sound is off, show the chapter title from the
		// resources; otherwise the label reads coins over the level's threshold, for example
		// 12/30.
		if (unlocked || !GrandpaGame.soundEnabled) {
			String progressKey = ChapterProgress.getInstance().getTitleKey(i);
			text = GameRegistry.getInstance().getResources().get(progressKey);
		} else {
			int total = GameRegistry.getInstance().getStore().getThreshold(i);
			ChapterProgress progress = ChapterProgress.getInstance();
			int completed = progress.getCoins();
			text = Integer.toString(completed) + "/" + Integer.toString(total);
		} 

		addTextLabel(container, text, unlocked);
	}

	/**
	 * Adds a dark, slightly transparent label, centered horizontally on the container and 45 units
	 * above its vertical middle, and returns it so callers can move it. Example: container width
	 * 430 and text width 100 give x = container x + 215 − 50 = container x + 165.
	 */
	private TextLabel addTextLabel(Group container, String text, boolean unlocked) {
		BitmapFont font = GameAssets.getInstance().getMainFont();
		TextLabel label = new TextLabel(text, font);
		label.setFontScale(1.3F);
		GlyphLayout measure = label.getTextBounds();

		float x = container.getX() + container.getWidth() / 2 - measure.width / 2;
		float y = container.getY() + container.getHeight() / 2 + 45.0F;

		label.setX(x);
		label.setY(y);

		label.setRed(0.1F);
		label.setGreen(0.0F);
		label.setBlue(0.0F);
		label.setAlpha(0.9F);

		container.addActor(label.getActor());

		// The star sits 5 units right of the text and ignores touches so clicks reach the button.
		if (!unlocked && GrandpaGame.soundEnabled) {
			AtlasRegion iconRegion = atlas.findRegion("flower-star");					
			Image starIcon = new Image(iconRegion);
			float dx = 5.0F;
			starIcon.setX(x+measure.width+dx);
			starIcon.setY(y-measure.height*1.3F);
			starIcon.setTouchable(Touchable.disabled);
			starIcon.setColor(0.8F, 0.8F, 0.8F, 0.8F);
			container.addActor(starIcon);
		}
		return label;
	}

	/**
	 * Places the lock at a fixed size and position whatever i is; disabling touch keeps it from
	 * taking the slot's click.
	 */
	private void addLockIcon(Group container, int i) {
		GameRegistry.getInstance().getStore();
		GameAssets.getInstance().getMainFont();

		// add lock icon
		AtlasRegion lockRegion = atlas.findRegion("world-lock-ico");
		new TextureRegionDrawable(lockRegion);
		Image lockImage = new Image(lockRegion);
		lockImage.setSize(159.0f, 142.5f);
		float lockX = 375.0F;
		lockImage.setX(lockX);
		float lockY = 80.0F;
		lockImage.setY(lockY);
		lockImage.setTouchable(Touchable.disabled);
		container.addActor(lockImage);
	}
}
