package net.midalor.grandpatable;

import com.telleria.Kiwano3dFramework.KiwanoUtils.ArrayBundle;

public class SceneState {

	private ArrayBundle arrayBundle;
	/**
	 * Starts as EMPTY with no bundle.
	 */
	private GameEvent event = GameEvent.EMPTY;

	public SceneState() {

	}

	public GameEvent getEvent() {
		return event;
	}

	public ArrayBundle getArrayBundle() {
		return arrayBundle;
	}

	/**
	 * Drops the old bundle so it is never read with the new event.
	 */
	public void setEvent(GameEvent event) {
		this.event = event;
		this.arrayBundle = null;
	}

	public void setEventAndBundle(GameEvent event, ArrayBundle arrayBundle) {
		this.event = event;
		this.arrayBundle = arrayBundle;
	}

}
