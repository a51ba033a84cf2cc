/*
 * Click handler for one level button built by LevelButtonFactory; a click opens that level of the
 * factory's chapter, but only if the level was available when the button was built.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class ChapterSelectListener implements ClickHandler
{
	final LevelButtonFactory factory;
	
	/**
	 * Captured when the button is created, so progress made later changes nothing until the button
	 * is rebuilt.
	 */
	private final boolean available;
	private final int level;
	
	ChapterSelectListener( LevelButtonFactory factory, boolean available, int level )
	{
		this.factory = factory;
		this.available = available;
		this.level = level;
	}
	
	@Override
	public void onClick( Rectangle2 source, float x, float y )
	{				
		if( available )
		{
			factory.screen.goToLevel(factory.chapterIndex, this.level );
		}
	}
}
