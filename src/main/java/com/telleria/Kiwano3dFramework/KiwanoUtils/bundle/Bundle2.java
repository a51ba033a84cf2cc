package com.telleria.Kiwano3dFramework.KiwanoUtils.bundle;

/**
 * A data class that holds a bundle of primitives, each stored as a string
 * under a string key.
 */
public class Bundle2 implements BundleWriter{
	
	/**
	 * keys and values are parallel arrays. Slots 0..lastIndex are in use, and lastIndex is −1 when
	 * the bundle is empty.
	 */
	private int capacity;
	private String[] keys;
	private String[]  values;
	private int lastIndex;

	/**
	 * Creates a new instance of the bundle 
	 * with standard capacity.
	 */
	public Bundle2(){
		this(16);
	}
	
	/**
	 * A negative capacity makes the array creation throw. Capacity 0 is allowed and grows on the
	 * first put.
	 */
	public Bundle2(int capacity){
		this.capacity = capacity;
		this.lastIndex = -1;
		
		this.keys = new String[this.capacity];
		this.values = new String[this.capacity];
	}

	public String keyAt(int i){
		return keys[i];
	}
	
	public int size(){
		return lastIndex + 1;
	}
	
	/**
	 * A missing key throws IllegalArgumentException. Boolean.valueOf yields false for any text
	 * other than "true" in any case; the numeric getters throw NumberFormatException on text they
	 * cannot parse.
	 */
	public boolean getBoolean(String name){
		return Boolean.valueOf (getString(name));
	}
	
	public int getInt(String name){
		return Integer.valueOf (getString(name));
	}
	
	public long getLong(String name){
		return Long.valueOf (getString(name));
	}

	public float getFloat(String name){
		return Float.valueOf (getString(name));
	}
	
	public double getDouble(String name){
		return Double.valueOf (getString(name));
	}
	
	public String getString(String name){
	    int i = indexOf(name);
	    if(i < 0) throw new IllegalArgumentException(
		"There is no such element in Bundle, key: "+name);
	    else return values[i];
	}
	
	@Override
	public void putBoolean(String name, boolean val){
		putString(name, Boolean.toString(val));
	}
	
	@Override
	public void putInt(String name, int val){
		putString(name, Integer.toString(val));
	}
	
	@Override
	public void putLong(String name, long val){
		putString(name, Long.toString(val));
	}
	
	@Override
	public void putFloat(String name, float val){
		putString(name, Float.toString(val));
	}

	public void putDouble(String name, double val){
		putString(name, Double.toString(val));
	}
	
	@Override
	public void putString(String name, String val){
	    int i = indexOf(name);
	    // An existing key is overwritten in place, so size and order stay the same.
	    if (i > -1){
		String swapped = values[i];
		values[i] = val;
	    } else {
		int freeSlot = findFreeSlot();
        	if (freeSlot > -1){
        	    lastIndex++;
        	    keys[freeSlot] = name;
        	    values[freeSlot] = val;
        	} else {
        	    // Grows by a single slot, so every insertion past capacity copies all entries.
        	    grow(capacity+1);
        	    lastIndex++;
        	    keys[lastIndex] = name;
        	    values[lastIndex] = val;
        	}
	    }
	}
	
	public boolean contains(String name){
	    return indexOf(name) > -1;
	}
	
	private int findFreeSlot(){
	    // Full when lastIndex reaches capacity − 1.
	    if( lastIndex == (capacity-1)){
		return -1;
	    } else {
		for(int i = 0; i <= lastIndex+1; i++){
		    // An empty name is a key like any other, so only a null slot is free.
		    if(keys[i] == null ) return i;
		}
		return -1;
	    }
	}

	private void grow(int newSize){
	    // newSize must exceed the current capacity.
	    if(newSize > capacity){
		String [] localValues = this.values;
		String [] localKeys = this.keys;
		this.keys = new String[newSize];
		this.values = new String[newSize];
		
		for(int i = 0; i <= lastIndex; i++){
            	    this.keys[i] = localKeys[i];
                    this.values[i] = localValues[i];
                }
                this.capacity = newSize;
	    } else {
		throw new IllegalArgumentException(
			"Decreasing capacity of bucket below its current size is not allowed");
	    }
	}

	/**
	* Locates the entry that uses name as its key
	* and returns its index. If there is no such element, returns -1
	* */
	private int indexOf(String name){
	    // Linear search over the used slots only.
	    for(int i = 0; i <= lastIndex; i++){
		if(keys[i].equals(name)){
		    return i;
		}
	    }
	    return -1;
	}
    
}
