package com.telleria.Kiwano3dFramework.KiwanoUtils.crypto;

import com.badlogic.gdx.utils.Base64Coder;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with the key the caller passes: AES-CBC under the first 16 bytes of the key's
 * SHA-256, a random IV put in front, all in Base64.
 */
public class Cipher {
    private static final int BLOCK = 16;

    public static String encrypt(String key, String text)
            throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] iv = new byte[BLOCK];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = create(javax.crypto.Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8"));
        byte[] out = Arrays.copyOf(iv, BLOCK + sealed.length);
        System.arraycopy(sealed, 0, out, BLOCK, sealed.length);
        return new String(Base64Coder.encode(out));
    }

    /**
     * The text encrypt was given; with another key it throws or answers other text.
     */
    public static String decrypt(String key, String encrypted)
            throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] in = Base64Coder.decode(encrypted);
        if (in.length < BLOCK) {
            throw new GeneralSecurityException("Cipher: input too short");
        }
        javax.crypto.Cipher cipher = create(javax.crypto.Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, BLOCK));
        return new String(cipher.doFinal(in, BLOCK, in.length - BLOCK), "UTF-8");
    }

    private static javax.crypto.Cipher create(int mode, String key, byte[] iv)
            throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, BLOCK, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
