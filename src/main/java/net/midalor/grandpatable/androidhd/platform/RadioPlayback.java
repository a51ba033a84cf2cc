package net.midalor.grandpatable.androidhd.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.telleria.Kiwano3dFramework.platform.playback.Playback;
import com.telleria.Kiwano3dFramework.platform.playback.PlaybackListener;

/**
 * The radio of state 18: the shared player the about actions start, pause, resume and clear. It
 * plays the app's own music track and tells its listener when it starts and when the track ends.
 */
class RadioPlayback implements Playback, Music.OnCompletionListener {

	static final int STARTED = 1;
	static final int COMPLETED = 2;

	private static final String TRACK = "data/music/music.wav";

	private Music music;
	private PlaybackListener listener;

	@Override
	public void start() {
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal(TRACK));
			music.setOnCompletionListener(this);
		}
		music.play();
		notifyListener(STARTED);
	}

	@Override
	public boolean isStarted() {
		return music != null;
	}

	@Override
	public void pause() {
		if (music != null) {
			music.pause();
		}
	}

	@Override
	public void resume() {
		if (music != null) {
			music.play();
		}
	}

	@Override
	public void clear() {
		if (music != null) {
			music.dispose();
			music = null;
		}
	}

	@Override
	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCompletion(Music finished) {
		notifyListener(COMPLETED);
	}

	private void notifyListener(int eventType) {
		if (listener != null) {
			listener.onEvent(eventType);
		}
	}
}
