package com.telleria.Kiwano3dFramework.KiwanoUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator and enhanced loop for the {@link MidalorArray} class. Remove is supported. Note that the same iterator instance is
 * returned each time {@link MidalorArray#iterator()} is called on the MidalorArray. Use the
 * {@link MidalorArrayIterator#MidalorArrayIterator(MidalorArray) MidalorArrayIterator constructor} for nested or multithreaded
 * iteration. */
public class MidalorArrayIterator implements Iterator {
    private final MidalorArray array;
    /**
     * Package-private so MidalorArray.iterator can rewind the shared instance.
     */
    int index;

    public MidalorArrayIterator (MidalorArray array) {
        this.array = array;
    }

    public boolean hasNext () {
        return index < array.size;
    }

    public Object next () {
        if (index >= array.size) throw new NoSuchElementException(String.valueOf(index));
        return array.items[index++];
    }

    public void remove () {
        // Steps back to the item last returned by next, so this must follow next. The item that
        // then fills that slot, shifted or swapped in, comes from the following next.
        index--;
        array.removeAt(index);
    }
}
