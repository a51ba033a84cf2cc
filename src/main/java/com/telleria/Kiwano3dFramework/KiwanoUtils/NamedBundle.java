package com.telleria.Kiwano3dFramework.KiwanoUtils;

/** A name paired with an {@link ArrayBundle}. */
public class NamedBundle {
    /**
     * Package-private with no setters; only code in this package can assign these fields.
     */
    String name;
    ArrayBundle bundle;

    public String getName(){
        return name;
    }

    public ArrayBundle getBundle(){
        return bundle;
    }
}
