/*
 * Maps a level index to its slot artwork and to the screen that opens it. LevelSlot gets icons
 * through getIcon, and LevelClickListener picks a screen through getScreenId.
 */
package net.midalor.grandpatable.levelselect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LevelIconFactory {

	TextureAtlas atlas;

	LevelIconFactory(TextureAtlas atlas) {
		super();
		this.atlas = atlas;
	}

	/**
	 * Indices -1 through 3 all use the same atlas region; any other index matches no case and
	 * returns null.
	 */
	TextureRegionDrawable getIcon(int i) {
		TextureRegionDrawable drawable = null;
		AtlasRegion region;

		switch (i) {
			case -1:
				region = atlas.findRegion("lvl-pack-icon");
				drawable = new TextureRegionDrawable(region);
				break;

			case 0:
				region = atlas.findRegion("lvl-pack-icon");
				drawable = new TextureRegionDrawable(region);
				break;

			case 1:
				region = atlas.findRegion("lvl-pack-icon");
				drawable = new TextureRegionDrawable(region);
				break;

			case 2:
				region = atlas.findRegion("lvl-pack-icon");
				drawable = new TextureRegionDrawable(region);
				break;

			case 3:
				region = atlas.findRegion("lvl-pack-icon");
				drawable = new TextureRegionDrawable(region);
				break;
		}

		return drawable;
	}
	
	public int getScreenId(int i) {
		// 201 is the default, so 0, 3 and every unlisted index yield 201, while 1 gives 202 and 2
		// gives 203.
		int screenId = 201;
		switch (i) {
		case 0: 
			break;
			
		case 1:
			screenId = 202;
			break;
			
		case 2:
			screenId = 203;
			break;
			
		case 3:
			break;
			
		}
		return screenId;
	}

}
