package net.midalor.grandpatable.assets;

import com.badlogic.gdx.audio.Music;

/**
 * The background music track. Once play() has started it, update(), run every frame, starts it
 * again whenever it has ended, so the music keeps going.
 */
public class BackgroundMusic {
	private final Music track;
	private boolean started;

	BackgroundMusic(Music track) {
		this.track = track;
	}

	public void play() {
		started = true;
		track.play();
	}

	public void update() {
		if (started && !track.isPlaying()) {
			track.play();
		}
	}
}
