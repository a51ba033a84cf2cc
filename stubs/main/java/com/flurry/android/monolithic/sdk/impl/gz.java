package com.flurry.android.monolithic.sdk.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Flurry SDK internal, with only the members ha.java (a stray fragment of that SDK
 * in src/main/java) calls: a store of named values, where a key's old value is dropped before the
 * new one is put.
 */
class gz {
    private final Map<String, Object> values = new HashMap<String, Object>();

    static void access$400(gz owner, fq editor, String key) {
        owner.values.remove(key);
    }

    void a(String key, Object value) {
        values.put(key, value);
    }
}
