package net.midalor.grandpatable.assets;

import com.badlogic.gdx.Gdx;

/**
 * The game's sounds and music: the background music, the sounds of a box moved and of a cleared
 * colour group, and a warning in the log when the game runs slowly.
 */
public class SoundEffects {
	/** Below this many frames per second the game counts as slow. */
	private static final int LOW_FRAME_RATE = 25;

	/** Callers start it only when music is enabled in the settings. */
	public void startMusic() {
		GameAssets.getInstance().getMusic().play();
	}

	public void onMove() {
		GameAssets.getInstance().getSound(GameAssets.MOVE_SOUND).play();
	}

	public void onClear() {
		GameAssets.getInstance().getSound(GameAssets.CLEAR_SOUND).play();
	}

	public void showPerfWarning() {
		int fps = Gdx.graphics.getFramesPerSecond();
		if (fps < LOW_FRAME_RATE) {
			Gdx.app.log("SoundEffects", "Performance warning: " + fps + " frames per second");
		}
	}
}
