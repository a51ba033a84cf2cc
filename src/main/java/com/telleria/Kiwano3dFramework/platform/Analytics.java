package com.telleria.Kiwano3dFramework.platform;

import java.util.Map;

/**
 * Analytics session and named events with their parameters.
 */
public interface Analytics {
    void startSession();

    void endSession();

    void logEvent(String name, Map<String, ?> params);
}
