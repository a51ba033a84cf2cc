package com.telleria.Kiwano3dFramework.KiwanoUtils.saves;

/*
 * Merges two values of one type that are stored under the same key
 * in the same context.
 * One should implement this interface to describe the merging rules.
 **/
public interface Merger {
    /**
     * context is the container name and name is the key; each key present in either container is
     * merged exactly once.
     */
    public float mergeFloat(String context, String name, float val1, float val2);
    public int mergeInt(String context, String name, int val1, int val2);
    public long mergeLong(String context, String name, long val1, long val2);
    public String mergeString(String context, String name, String val1, String val2);
    public boolean mergeBoolean(String context, String name, boolean val1, boolean val2);
}
