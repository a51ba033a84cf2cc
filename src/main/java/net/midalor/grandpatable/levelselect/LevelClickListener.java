/*
 * Handles a click on one level slot: it stores the slot's index in the game registry, then picks
 * the next screen by whether the store reports that level as unlocked.
 */
package net.midalor.grandpatable.levelselect;

import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

import net.midalor.grandpatable.GameRegistry;

class LevelClickListener implements ClickHandler {
	private final int levelIndex;
	final LevelSlot owner;

	LevelClickListener(LevelSlot owner, int i) {
		this.owner = owner;
		this.levelIndex = i;
	}

	@Override
	public void onClick(Rectangle2 r, float localX, float localY) {

		GameRegistry registry = GameRegistry.getInstance();
		registry.setIndex(levelIndex);

		// only unlocked levels open their own screen
		if (registry.getStore().isUnlocked(levelIndex) ) {
			int screen = owner.iconFactory.getScreenId(levelIndex);	
			owner.navigator.setScreen(screen);
		} else {
			// Every locked level goes to this one fixed screen id, whatever its index; the index
			// stored above is still set.
			owner.navigator.setScreen(13);
		}

	}
}
