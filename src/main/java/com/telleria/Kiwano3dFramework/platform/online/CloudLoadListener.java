package com.telleria.Kiwano3dFramework.platform.online;

/**
 * Told when cloud data of a slot has been loaded and merged into the local saves.
 */
public interface CloudLoadListener {
    void onCloudDataLoaded(int stateKey);
}
