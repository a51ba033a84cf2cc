package com.telleria.Kiwano3dFramework.KiwanoUtils;

import java.util.Iterator;

/** An ordered or unordered array of objects. If unordered, this class avoids a memory copy when removing elements (the
 * last element is moved to the removed element's position). */
public class MidalorArray implements Iterable {
	/** The underlying array. Slots at or beyond {@link #size} are null. */
    public Object[] items;
    /** Count of items */
    public int size;
    /** When true the {@link #removeAt(int)} method will maintain the order of the array, otherwise it
     * will copy the last element to the index being removed. Default is true. */
    public boolean ordered;

    /**
     * transient keeps the cached iterator out of Java serialization.
     */
    private transient MidalorArrayIterator iterator;

    /** Creates an ordered array with a capacity of 16. */
    public MidalorArray () {
        this(true, 16);
    }

    /**
     * @param ordered If false, methods that remove elements may change the order of other elements in the array, which avoids a
     *           memory copy.
     */
    public MidalorArray(boolean ordered, int capacity) {
        this.ordered = ordered;
        items = new Object[capacity];
    }

    /** Removes the specified object from the array and returns the removed object.
     * @param index The index of the object to remove.
     * @return The removed object. */
    public Object removeAt (int index) {
        // Only the upper bound is checked; a negative index fails on the array access below
        // instead.
        if (index >= size) throw new IndexOutOfBoundsException(String.valueOf(index));

        Object[] items = this.items;
        Object result = items[index];

        // size drops first, so size - index counts the items after the removed one: removing index
        // 1 of 5 items moves the 3 items at 2..4 down to 1..3.
        size--;
        if (ordered) {
            System.arraycopy(items, index + 1, items, index, size - index);
        } else {
            // When index is the last item it copies onto itself and is cleared below.
            items[index] = items[size];
        }
        // Clears the vacated tail slot so slots at or beyond size stay null.
        items[size] = null;
        return result;
    }

    /** Returns an iterator for the items in the array. Remove is supported. Note that the same iterator instance is returned each
     * time this method is called. Use the {@link MidalorArrayIterator} constructor for nested or multithreaded iteration. */
    @Override
    public Iterator iterator () {
        if (iterator == null) {
            iterator = new MidalorArrayIterator(this);
        } else
            iterator.index = 0;
        return iterator;
    }

    @Override
    public String toString () {
        if (size == 0) return "[]";
        Object[] items = this.items;
        StringBuilder buffer = new StringBuilder(32);
        buffer.append('[');
        // The first item has no leading separator; the loop adds ", " before each later one.
        buffer.append(items[0]);
        for (int i = 1; i < size; i++) {
            buffer.append(", ");
            buffer.append(items[i]);
        }
        buffer.append(']');
        return buffer.toString();
    }
}
