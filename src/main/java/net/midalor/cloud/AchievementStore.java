/*
 * Keeps a duplicate-free list of non-empty keys and persists it in libGDX Preferences as one
 * encrypted string, with the keys joined by "/". load decrypts that string, splits it and re-adds
 * each trimmed piece through addAchievement, merging it into the keys already held; save joins,
 * encrypts and flushes the whole list.
 */
package net.midalor.cloud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.KiwanoUtils.crypto.Cipher;

public class AchievementStore {

	Array<String> achievements = new Array<String>(false, 10);
	
	public Array<String> getAchievements() {
		return achievements;
	}
	
	public void clear() {
		achievements.clear();
	}
	
	public void addAchievement(String storeKey) {
		if (storeKey != null && !storeKey.equals("")) {
			// Compares with equals, not identity, so an equal string from a separate load is not
			// added twice.
			if (!achievements.contains(storeKey, false)) {
				achievements.add(storeKey);
			}
		}
	}
	
	public void load() {
		Preferences prefs = Gdx.app.getPreferences("net_midalor_cloud_storage");
		String loaded = prefs.getString("achivements", "");
		
		if (!loaded.equals("")) {
			String decoded;
			try {
				decoded = Cipher.decrypt("YOUR_CIPHER_KEY", loaded);
			} catch (Exception e) {
				DebugLog.print(this, "Some problems with loading outbox: 1");
				return;
			}
			
			// Keys must not contain "/", or they come back split into several keys.
			for (String key : decoded.split("/")) {
				key = key.trim();
				if (key.length() != 0) {
					addAchievement(key);
				}
			}
		}
	}
	
	public void save() {
		StringBuilder joined = new StringBuilder();
		boolean notFirst = false;
		for (String s : achievements) {
			if (notFirst) {
				joined.append("/");
			}
			joined.append(s);
			notFirst = true;
		}
		String toSave = encrypt(joined.toString());
		
		Preferences prefs = Gdx.app.getPreferences("net_midalor_cloud_storage");
		prefs.putString("achivements", toSave);
		prefs.flush();
	}
	
	private String encrypt(String toEncrypt) {
		String toSave = "";
		// An empty list is stored as "", which load reads as nothing saved.
		if (!toEncrypt.equals("")) {
			try {
				toSave = Cipher.encrypt("YOUR_CIPHER_KEY", toEncrypt);
			} catch (Exception e) {
				DebugLog.logIfEnabled(this, "Some problems with saving outbox: 1");
				toSave = "";
			}
		}
		return toSave;
	}
}
