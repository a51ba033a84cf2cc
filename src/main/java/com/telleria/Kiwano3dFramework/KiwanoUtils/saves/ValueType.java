package com.telleria.Kiwano3dFramework.KiwanoUtils.saves;

/**
 * Type of a stored value, as the merge rules give it per key.
 */
public enum ValueType {
    BOOLEAN, INT, FLOAT, LONG, DOUBLE, STRING
}
