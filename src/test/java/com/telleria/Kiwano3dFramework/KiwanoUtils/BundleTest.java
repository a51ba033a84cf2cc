/*
 * Checks that a value stored under an empty key survives a later put under another key, for both
 * ArrayBundle and Bundle2, and that typed reads return what was put.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils;

import static org.junit.Assert.assertEquals;

import com.telleria.Kiwano3dFramework.KiwanoUtils.bundle.Bundle2;

import org.junit.Test;

/**
 * The string bundles: ArrayBundle, which the game passes with a scene, and Bundle2.
 */
public class BundleTest {

    @Test
    public void anEmptyKeyKeepsItsValueWhenAnotherKeyIsPut() {
        // ArrayBundle sits in this test's package, so it needs no import.
        ArrayBundle bundle = new ArrayBundle();
        bundle.put("", "empty");
        bundle.put("load_bonus", 1);
        assertEquals("empty", bundle.get(""));
        assertEquals(1, bundle.getInt("load_bonus"));

        Bundle2 bundle2 = new Bundle2();
        bundle2.putString("", "empty");
        bundle2.putInt("level", 3);
        assertEquals("empty", bundle2.getString(""));
        assertEquals(3, bundle2.getInt("level"));
    }
}
