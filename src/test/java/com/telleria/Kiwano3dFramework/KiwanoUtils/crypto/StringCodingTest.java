/*
 * Round-trips text through StringCompressor and Cipher and checks the failure paths. Text not made
 * by compress is rejected with IOException, and a different key does not give the plain text back.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.telleria.Kiwano3dFramework.KiwanoUtils.compression.StringCompressor;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.junit.Test;

/**
 * Text compression for cloud payloads and text encryption for the stored achievements.
 */
public class StringCodingTest {

    @Test
    public void compressedTextIsBase64AndDecompressesToTheSameText() throws IOException {
        // Twenty copies of the same JSON give the compressor repetition to shrink. The non-ASCII
        // letter checks that characters outside ASCII come back unchanged.
        String json = "{\"grandpa_solved_lvls\":{\"k\":5},\"name\":\"Zoë\"}".repeat(20);
        String packed = StringCompressor.compress(json);
        // Only the Base64 alphabet and its padding may appear, so the result can travel as plain
        // text.
        assertTrue(packed, packed.matches("[A-Za-z0-9+/=]+"));
        assertTrue(packed.length() < json.length());
        assertEquals(json, StringCompressor.decompress(packed));
    }

    @Test(expected = IOException.class)
    public void textNotMadeByCompressIsAnIOException() throws IOException {
        StringCompressor.decompress("not compressed");
    }

    @Test
    public void onlyTheSameKeyGivesTheTextBack() throws Exception {
        // encrypt is called on an instance and decrypt statically, with the same key for both.
        String sealed = new Cipher().encrypt("YOUR_CIPHER_KEY", "pony/coin");
        assertEquals("pony/coin", Cipher.decrypt("YOUR_CIPHER_KEY", sealed));
        try {
            // A wrong key must either yield different text or throw GeneralSecurityException, and
            // both outcomes pass.
            assertNotEquals("pony/coin", Cipher.decrypt("another key", sealed));
        } catch (GeneralSecurityException expected) {
            // a wrong key mostly fails the padding check
        }
    }
}
