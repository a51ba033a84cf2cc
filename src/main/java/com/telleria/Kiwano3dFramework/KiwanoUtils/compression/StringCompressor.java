package com.telleria.Kiwano3dFramework.KiwanoUtils.compression;

import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses text into text: the UTF-8 bytes gzipped, then Base64, so the result can be stored
 * and sent as a string.
 */
public class StringCompressor {

    public static String compress(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write(text.getBytes("UTF-8"));
        gzip.close();
        return new String(Base64Coder.encode(bytes.toByteArray()));
    }

    /**
     * The text given to compress; IOException when the input is not its output.
     */
    public static String decompress(String compressed) throws IOException {
        byte[] bytes;
        try {
            bytes = Base64Coder.decode(compressed);
        } catch (IllegalArgumentException e) {
            throw new IOException("StringCompressor: not Base64", e);
        }
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
        try {
            return new String(StreamUtils.copyStreamToByteArray(gzip), "UTF-8");
        } finally {
            gzip.close();
        }
    }
}
