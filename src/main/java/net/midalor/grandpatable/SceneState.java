package net.midalor.grandpatable;

import com.telleria.Kiwano3dFramework.KiwanoUtils.ArrayBundle;

public class SceneState {

	private ArrayBundle arrayBundle;
	/**
	 * Starts as EMPTY with no bundle.
	 */
	private GameEvent scene = GameEvent.EMPTY;

	public SceneState() {

	}

	public GameEvent getScene() {
		return scene;
	}

	public ArrayBundle getArrayBundle() {
		return arrayBundle;
	}

	/**
	 * Drops the old bundle so it is never read with the new scene.
	 */
	public void setScene(GameEvent scene) {
		this.scene = scene;
		this.arrayBundle = null;
	}

	public void setSceneAndBundle(GameEvent scene, ArrayBundle arrayBundle) {
		this.scene = scene;
		this.arrayBundle = arrayBundle;
	}

}
