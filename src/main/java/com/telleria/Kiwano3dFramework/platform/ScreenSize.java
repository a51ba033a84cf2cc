package com.telleria.Kiwano3dFramework.platform;

/**
 * Screen size bucket of the device, declared from the smallest up: callers compare with
 * compareTo, so LARGE and XLARGE are the ones at or past LARGE.
 */
public enum ScreenSize {
    SMALL, NORMAL, LARGE, XLARGE
}
