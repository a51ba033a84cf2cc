/*
 * Round-trips a save container through SaveStore's text form and checks its name, values, key
 * order and defaults. It then checks that malformed or wrongly shaped text deserializes to null.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils.saves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

/**
 * The text form of the saves that cloud payloads carry.
 */
public class SaveStoreTest {

    @Test
    public void serializedContainersReadBackWithTheirKeysValuesAndOrder() {
        // One value of each of the five types a container stores, in this insertion order.
        SaveContainer coins = new SaveContainer("grandpa_avail_coins");
        coins.putString("CoinsCountAndModNmb", "12;3");
        coins.putInt("CoinBuyedCount", 4);
        coins.putBoolean("adFree", true);
        coins.putLong("since", 1L << 40);
        coins.putFloat("rate", 0.1f);
        SaveStore store = new SaveStore();

        // serialize takes a list of containers, and first picks out the only one read back.
        SaveContainer back = store.deserialize(store.serialize(Array.with(coins))).first();

        assertEquals("grandpa_avail_coins", back.getName());
        assertEquals(5, back.size());
        // Keys keep their insertion order: CoinBuyedCount was the second put.
        assertEquals("CoinBuyedCount", back.keyAt(1));
        assertEquals("12;3", back.getString("CoinsCountAndModNmb"));
        assertEquals(4, back.getInt("CoinBuyedCount"));
        assertTrue(back.getBoolean("adFree"));
        // 2 to the 40th is beyond int range, so this checks that a long is not narrowed.
        assertEquals(1L << 40, back.getLong("since"));
        assertEquals(0.1f, back.getFloat("rate"), 0f);
        // Missing keys read as 0 for numbers and as an empty string for text.
        assertEquals(0, back.getInt("absent"));
        assertEquals("", back.getString("absent"));
    }

    @Test
    public void textThatIsNotSavesGivesNull() {
        SaveStore store = new SaveStore();
        // Each text is either invalid JSON or JSON of the wrong shape: an array, a container that
        // is a number, or a value that is a list.
        for (String text : new String[] { "", "garbage{", "[1,2]", "{\"c\":5}", "{\"c\":{\"k\":[1]}}" }) {
            assertNull(text, store.deserialize(text));
        }
    }
}
