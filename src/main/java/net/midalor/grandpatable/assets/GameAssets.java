package net.midalor.grandpatable.assets;

import bloom.Bloom;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader.ObjLoaderParameters;
import com.telleria.Kiwano3dFramework.assets.Asset3DLibrary;

/**
 * The game's assets, in one libGDX AssetManager. loadSplash loads the splash pack, texture and
 * mesh at once; loadInGame queues the menu packs, the font, the sounds, the music and the 3-D model
 * library, which update() then loads a step per frame.
 */
public class GameAssets {
	static final String CLEAR_SOUND = "data/sounds/clear.wav";
	static final String MOVE_SOUND = "data/sounds/move.wav";
	private static final String UI_PACK = "data/ui/ui.pack";
	private static final String TUTORIAL_PACK = "data/ui/tutorial.pack";
	private static final String[] IN_GAME_PACKS = { UI_PACK, "data/ui/shop.pack", "data/ui/others.pack" };
	private static final String SPLASH_PACK = "data/ui/splash.pack";
	private static final String SPLASH_TEXTURE = "data/splash/splash.png";
	private static final String SPLASH_MESH = "data/splash/splash.obj";
	private static final String MAIN_FONT = "data/fonts/main.fnt";
	private static final String MUSIC = "data/music/music.wav";
	private static final String MODELS = "data/models/models.xml";

	private static GameAssets instance;

	private final AssetManager manager = new AssetManager();
	private boolean inGame;
	private Asset3DLibrary models;
	private BackgroundMusic music;
	private Bloom bloom;

	public static GameAssets getInstance() {
		if (instance == null) {
			instance = new GameAssets();
		}
		return instance;
	}

	/** Loads what the splash screen shows before it returns. */
	public void loadSplash() {
		manager.load(SPLASH_PACK, TextureAtlas.class);
		manager.load(SPLASH_TEXTURE, Texture.class);
		manager.load(SPLASH_MESH, Model.class, new ObjLoaderParameters(true));
		manager.finishLoading();
	}

	/**
	 * Queues the in-game assets; the tutorial pack only when withTutorial is set. The model
	 * library builds its meshes here and queues its textures.
	 */
	public void loadInGame(boolean withTutorial) {
		inGame = true;
		for (String pack : IN_GAME_PACKS) {
			manager.load(pack, TextureAtlas.class);
		}
		if (withTutorial) {
			manager.load(TUTORIAL_PACK, TextureAtlas.class);
		}
		manager.load(MAIN_FONT, BitmapFont.class);
		manager.load(CLEAR_SOUND, Sound.class);
		manager.load(MOVE_SOUND, Sound.class);
		manager.load(MUSIC, Music.class);
		models = new Asset3DLibrary(MODELS, manager);
	}

	public boolean isInGame() {
		return inGame;
	}

	/** Loads one step; true once everything queued is loaded. */
	public boolean update() {
		return manager.update();
	}

	public float getProgress() {
		return manager.getProgress();
	}

	public void finishLoading() {
		manager.finishLoading();
	}

	public boolean isTutorialLoaded() {
		return manager.isLoaded(TUTORIAL_PACK);
	}

	public TextureAtlas getAtlas(String pack) {
		return manager.get(pack, TextureAtlas.class);
	}

	public TextureRegion getRegion(String pack, String name) {
		return getAtlas(pack).findRegion(name);
	}

	/** The height that keeps the region's aspect ratio at the given width. */
	public float getHeightForWidth(String pack, String name, float width) {
		TextureRegion region = getRegion(pack, name);
		return width * region.getRegionHeight() / region.getRegionWidth();
	}

	/** The width that keeps the region's aspect ratio at the given height. */
	public float getWidthForHeight(String pack, String name, float height) {
		TextureRegion region = getRegion(pack, name);
		return height * region.getRegionWidth() / region.getRegionHeight();
	}

	public BitmapFont getMainFont() {
		return manager.get(MAIN_FONT, BitmapFont.class);
	}

	/** The marker the debug touch display draws. */
	public TextureRegion getTouchPoint() {
		return getRegion(UI_PACK, "touch-point");
	}

	public BackgroundMusic getMusic() {
		if (music == null) {
			music = new BackgroundMusic(manager.get(MUSIC, Music.class));
		}
		return music;
	}

	Sound getSound(String path) {
		return manager.get(path, Sound.class);
	}

	public Asset3DLibrary getModels() {
		return models;
	}

	public Texture getSplashTexture() {
		return manager.get(SPLASH_TEXTURE, Texture.class);
	}

	public Mesh getSplashMesh() {
		return manager.get(SPLASH_MESH, Model.class).meshes.first();
	}

	/** Built on first use, because it needs the GL context and the screen size. */
	public Bloom getBloom() {
		if (bloom == null) {
			bloom = new Bloom();
		}
		return bloom;
	}

	/**
	 * Releases everything loaded. The model library disposes the manager with it. The next
	 * getInstance starts a fresh set, as the game's create() disposes before it loads.
	 */
	public void dispose() {
		if (bloom != null) {
			bloom.dispose();
		}
		if (models != null) {
			models.dispose();
		} else {
			manager.dispose();
		}
		instance = null;
	}
}
