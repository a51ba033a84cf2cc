package com.telleria.Kiwano3dFramework.KiwanoUtils.bundle;

/**
 * Writing methods of a bundle that stores primitive
 * values under string keys.
 */
public interface BundleWriter {
    /**
     * Bundle2 implements this and stores every value in its string form.
     */
    public void putBoolean(String key, boolean value);
	
	public void putInt(String key, int value);
	
	public void putLong(String key, long value);

	public void putFloat(String key, float value);

	public void putString(String key, String value);
}
