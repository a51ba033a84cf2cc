/*
 * Draws a fixed line of text, centred horizontally on the actor's x, in translucent black scaled
 * by the parent alpha. Touches pass through it.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

class ChapterTitleLabel extends Actor {

	final LevelButtonFactory menu;
	private final BitmapFont font;
	private final String text;
	final GlyphLayout bounds;

	ChapterTitleLabel(LevelButtonFactory menu, BitmapFont font, String text) {
		this.menu = menu;
		this.font = font;
		this.text = text;
		// Measured once here. Text and font are final, so this layout stays valid for every draw.
		bounds = new GlyphLayout(font, text);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// ignore click/touch on this label element
		return null;
	}

	@Override
	public void draw(Batch batch, float alpha) {
		if (alpha == 0)
			return;
		// Centres on getX(). A layout 200 wide at x 400 starts drawing at 300.
		float x = getX() - bounds.width / 2;
		float y = getY() + bounds.height * 0.75f;
		// setColor changes the shared BitmapFont, so other users of this font must set their own
		// colour.
		font.setColor(0, 0, 0, 0.7f * alpha);
		font.draw(batch, text, x, y);
	}
}
