package com.telleria.Kiwano3dFramework.KiwanoUtils.saves;

import com.badlogic.gdx.utils.OrderedMap;

/**
 * A named set of saved values, one per key, in the order the keys were first put. A getter of a
 * key that is absent or holds another kind of value answers false, 0 or "", as Preferences do;
 * numbers convert between int, long and float.
 */
public class SaveContainer {
    private final String name;
    private final OrderedMap<String, Object> values = new OrderedMap<String, Object>();

    public SaveContainer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int size() {
        return values.size;
    }

    public String keyAt(int index) {
        return values.orderedKeys().get(index);
    }

    Object get(String key) {
        return values.get(key);
    }

    void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
