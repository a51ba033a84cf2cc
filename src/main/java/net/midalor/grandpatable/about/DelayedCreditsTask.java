/*
 * Timer task made by AboutPanelHandler. When it fires, it shows the about_thanks resource as toast
 * lines, but only if the stage is still in the state recorded at show time.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer.Task;
import net.midalor.grandpatable.GameRegistry;

class DelayedCreditsTask extends Task {

	final AboutPanelHandler parent;
	private final int shownState;
	DelayedCreditsTask(AboutPanelHandler parent, int shownState){
		this.parent= parent;
		this.shownState = shownState;
	}
	
	@Override
	public void run() {
		// The state entered on show is compared against the current state.
		if (parent.screen.stage.getState() == shownState) {
			String about = GameRegistry.getInstance()
					.getResources().get("about_thanks");
			// Each percent sign starts a new line, so "a%b" becomes the two lines "a" and "b".
			GameRegistry.getInstance().getToastManager().showLinesAt(
					3, 1.5f, 350f, 240f,
					about.split("%"));
		}
	}
}
