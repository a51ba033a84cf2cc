/*
 * Builds the scene2d button for one level of a fixed chapter from the ChapterProgress singleton.
 * Each button gets a title label, a grey colour if unavailable, a warm tint and lot counter if
 * completed, a row of star art, and a ChapterSelectListener as click handler. The panel calls
 * createItem with a level index and receives an ActorWrapper 150 units wide. Progress is read only
 * when a button is built, so buttons must be rebuilt to show new results.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telleria.Kiwano3dFramework.KiwanoUtils.ManagedResource;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ItemFactory;
import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.assets.GameAssets;
import net.midalor.grandpatable.model.progress.ChapterProgress;
import net.midalor.grandpatable.gameplay.GameScreen;

public class LevelButtonFactory implements ManagedResource, ItemFactory
{

	/**
	 * Chapter whose levels this factory builds; fixed at construction and read by
	 * ChapterSelectListener to open a level.
	 */
	final int chapterIndex;
	/**
	 * Screen whose goToLevel is called when a built button is clicked.
	 */
	GameScreen screen;

	TextureAtlas atlas;
	GrandpaGame game;

	public LevelButtonFactory( GrandpaGame game, GameScreen screen,
			TextureAtlas atlas, int chapterIndex )
	{
		super();
		this.screen = screen;
		this.atlas = atlas;
		this.game = game;
		this.chapterIndex = chapterIndex;
	}

	@Override
	public ActorWrapper createItem( int level )
	{
		ChapterProgress chapProgress = ChapterProgress.getInstance();		

		boolean available = chapProgress.isLevelAvailable( chapterIndex, level );
		boolean completed = chapProgress.isSolved( chapterIndex, level );
		String levelName = chapProgress.getPuzzleNumber( chapterIndex, level );

		TextureAtlas.AtlasRegion buttonRegion = this.getButtonRegion( level );
		TextureRegionDrawable background = new TextureRegionDrawable( buttonRegion );

		Button button = new Button( background );

		ActorWrapper wrapper = new ActorWrapper( button );

		GameAssets res = GameAssets.getInstance();
		// The width is fixed at 150 and the height is whatever the assets report for the button
		// region at that width.
		wrapper.setBounds( 0, 0, 150, res.getHeightForWidth( "data/ui/ui.pack",
				buttonRegion.name, 150 ) );

		button.padTop( 10 );
		Actor title = createTitle( levelName, wrapper );
		button.add( title );

		// Unavailable levels are greyed to 0.5 per channel with 0.9 alpha; the completed tint
		// below multiplies on top of this.
		if( !available )
			button.setColor( 0.5f, 0.5f, 0.5f, 0.9f );

		if( completed )
		{
			Color c = button.getColor();
			// The current colour is multiplied, so a completed available button goes from (1,1,1)
			// to (1,0.75,0.5) and a completed unavailable one from (0.5,0.5,0.5) to
			// (0.5,0.375,0.25).
			button.setColor( c.r * 1.0f,
					c.g * 0.75f,
					c.b * 0.5f, c.a );

			// The lot counter row is added only for levels that are completed but not available.
			boolean addLotActive = !available;
			if( addLotActive )
			{
				ChapterProgress cprog = ChapterProgress.getInstance();
				int lotCount = cprog.getLotCount(
						chapterIndex,
						level );

				// The denominator is fixed at 9, so a lot count of 4 shows as "4/9".
				final int TOTAL_LOT_COUNT = 9;
				TextLabel lotLabel = new TextLabel( lotCount + "/"
						+ TOTAL_LOT_COUNT, res.getMainFont() );

				lotLabel.setFontScale( 0.5f );
				lotLabel.setCentered( false );

				lotLabel.setBounds( 0, 0, lotLabel.getTextBounds().width,
						lotLabel.getTextBounds().height );

				button.row();
				button.add( lotLabel.getActor() );
			}
		}

		GameAssets assets = GameAssets.getInstance();

		int numStars = chapProgress.getStarCount( chapterIndex, level );
		// The zero-star art appears only if the level has been played; an unplayed level with 0
		// stars, or a count above 3, gets no star image.
		boolean zeroStar = numStars == 0
				&& chapProgress.isLevelPlayed( chapterIndex, level );
		boolean oneStar = numStars == 1;
		boolean twoStar = numStars == 2;
		boolean threeStar = numStars == 3;

		// Negative top padding moves the star row up 80 units, toward the title.
		button.row().padTop( -80 ).padBottom( 0 );

		Actor starsImage = null;

		if( zeroStar )
			starsImage = new Image( assets.getRegion( "data/ui/ui.pack",
					"zero-star" ) );

		if( oneStar )
			starsImage = new Image( assets.getRegion( "data/ui/ui.pack",
					"one-star" ) );

		if( twoStar )
			starsImage = new Image( assets.getRegion( "data/ui/ui.pack",
					"two-star" ) );

		if( threeStar )
			starsImage = new Image( assets.getRegion( "data/ui/ui.pack",
					"three-star" ) );

		if( starsImage != null )
		{
			// Disabled touch keeps the star image from taking clicks meant for the button.
			starsImage.setTouchable( Touchable.disabled );

			button.add( starsImage );
		}

		// The availability flag captured here decides whether a click opens the level.
		wrapper.setClickHandler( new ChapterSelectListener( this, available, level ) );

		return wrapper;
	}

	/**
	 * Returns the same button-lvl region for every index.
	 */
	private TextureAtlas.AtlasRegion getButtonRegion( int index )
	{
		return atlas.findRegion( "button-lvl" );

	}

	/**
	 * Builds a ChapterTitleLabel in the main font and disables its touch handling so it does not
	 * take clicks from the button.
	 */
	private Actor createTitle( String message, final ActorWrapper button )
	{
		final BitmapFont font = GameAssets.getInstance().getMainFont();
		Actor titleLabel = new ChapterTitleLabel( this, font, message );

		titleLabel.setTouchable( Touchable.disabled );

		return titleLabel;
	}

	/**
	 * Releases nothing; the atlas passed in is not disposed here.
	 */
	@Override
	public void dispose()
	{
	}

}
