/*
 * Ignores the event type and calls AppState.refresh() for every playback event it receives.
 */
package net.midalor.grandpatable.about;

import com.telleria.Kiwano3dFramework.platform.playback.PlaybackListener;
import net.midalor.grandpatable.state.AppState;

class IntroCompletionListener implements PlaybackListener {

	final PlayIntroSequenceAction parent;
	IntroCompletionListener(PlayIntroSequenceAction parent){
		this.parent = parent;
	}
	@Override
	public void onEvent(int eventType) {
		AppState.refresh();
	}
}
