package com.telleria.Kiwano3dFramework.KiwanoUtils.saves;

/**
 * Describes the saves of the containers it matches: the value type of each key.
 */
public interface MergeRules {
    /**
     * True when these rules describe the container of that name.
     */
    boolean matches(String name);

    ValueType getType(String key);
}
