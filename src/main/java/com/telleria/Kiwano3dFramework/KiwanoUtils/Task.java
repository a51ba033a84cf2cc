package com.telleria.Kiwano3dFramework.KiwanoUtils;

/**
 * Simple task interface
 *
 */
public interface Task {

    /**
     * Takes no arguments and returns nothing; implementations carry their own state.
     */
    public void run();

}
