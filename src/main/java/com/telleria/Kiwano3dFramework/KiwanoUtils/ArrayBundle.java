package com.telleria.Kiwano3dFramework.KiwanoUtils;

public class ArrayBundle {

    private int lastItemIdx;
    private int capacity;
    private String[] keyTable;
    private String[] valueTable;

    public ArrayBundle(){
        this(16);
    }

    /**
     * size must be non-negative; a size of 0 works, because the first put grows the table to 1.
     */
    public ArrayBundle(int size){
        capacity = size;
        // -1 means empty; slots 0..lastItemIdx hold the stored pairs.
        lastItemIdx = -1;
        keyTable = new String[capacity];
        valueTable = new String[capacity];
    }

    /** Gives int value represented by key.*/
    public int getInt(String key){
        // A non-numeric stored value throws NumberFormatException, besides get's exception for a
        // missing key.
        return Integer.valueOf(get(key));
    }

    /** Gives String value represented by key.*/
    public String get(String key){
        final int keyIdx = indexOfKey(key);

        if (keyIdx < 0){
            throw new IllegalArgumentException("There is no such element in Bundle, key: " + key);
        }

        return valueTable[keyIdx];
    }

    public void put(String key, int value){
        put(key, Integer.toString(value));
    }

    /** Puts pair of string key and string value, if key already exists will make this as an update to this Bundle.*/
    public String put(String key, String value){
        boolean updating = indexOfKey(key) > -1;
        String prevValue = null;
        if (updating){
            prevValue = valueTable[indexOfKey(key)];
            valueTable[indexOfKey(key)] = value;
        }else{

            int freeIdx = findFreeSlot();
            boolean existFreeSection = freeIdx > -1;

            if (existFreeSection){
                lastItemIdx++;
                keyTable[freeIdx] = key;
                valueTable[freeIdx] = value;
            }else{
                // Grows by exactly one slot, so every put past the starting capacity reallocates
                // and copies both arrays; with the default of 16, the 17th key makes capacity 17.
                grow(capacity+1);
                lastItemIdx++;
                keyTable[lastItemIdx] = key;
                valueTable[lastItemIdx] = value;
            }
        }

        return prevValue;
    }

    /** Returns index of free slot for new key or -1 if cant find one.*/
    private int findFreeSlot(){
        int freeIndex = -1;

        // The table is full when the last used index is capacity - 1; -1 tells put to grow.
        if (lastItemIdx == capacity - 1){
            // we should grow
            freeIndex = -1;
        }else{
            // Scanning up to lastItemIdx + 1 stays in bounds because the table is not full here.
            // Slots 0..lastItemIdx all hold keys, an empty key included, so only a null slot is free.
            for (int i=0;i<=lastItemIdx+1;i++){
                if (keyTable[i] == null){
                    freeIndex = i;
                    break;
                }
            }
        }

        return freeIndex;
    }

    private void grow(int newCapacity){
        if (newCapacity <= capacity) {
            throw new IllegalArgumentException(
                    "Decreasing capacity of bucket below its current size is not allowed");
        }

        String[] oldKeys = keyTable;
        String[] oldValues = valueTable;

        keyTable = new String[newCapacity];
        valueTable = new String[newCapacity];

        // Copies only the used prefix 0..lastItemIdx; later slots stay null.
        for (int i=0;i<=lastItemIdx;i++){
            keyTable[i] = oldKeys[i];
            valueTable[i] = oldValues[i];
        }

        capacity = newCapacity;
    }

    /** Returns index of given key in key section or -1 if key not found.*/
    private int indexOfKey(String key){
        int foundIdx = -1;
        // Linear search: every get, put and update costs a scan over the stored keys.
        for (int i=0;i<=lastItemIdx;i++){
            if (keyTable[i].equals(key)){
                foundIdx = i;
                break;
            }
        }

        return foundIdx;
    }
}
