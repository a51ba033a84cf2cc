package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer.Task;
import net.midalor.grandpatable.GameRegistry;

/**
 * Shows the thanks toast only if the panel it was scheduled for is still current.
 */
class DelayedCreditsTask extends Task {

	final AboutPanelHandler parent;
	private final int sourceId;
	DelayedCreditsTask(AboutPanelHandler parent, int sourceId){
		this.parent= parent;
		this.sourceId = sourceId;
	}
	
	@Override
	public void run() {
		// The pointer passed on show is compared against the current panel id.
		if (parent.screen.stage.getState() == sourceId) {
			String about = GameRegistry.getInstance()
					.getResources().get("about_thanks");
			// Each '%' in the resource text starts a new entry; text without '%' becomes one
			// entry.
			GameRegistry.getInstance().getToastManager().showLinesAt(
					3, 1.5f, 350f, 240f,
					about.split("%"));
		}
	}
}
