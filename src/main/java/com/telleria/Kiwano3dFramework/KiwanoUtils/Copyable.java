/*
 * Declares a copy method that may throw CloneNotSupportedException to callers.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils;

/**
 * Copyable interface
 *
 */
public interface Copyable {

    public Object copy() throws CloneNotSupportedException;

}
