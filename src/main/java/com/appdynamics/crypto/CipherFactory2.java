/*
 * Derives an AES key from a password with PBKDF2 (HMAC-SHA1) once at construction, then hands out
 * new AES/CBC/PKCS5Padding ciphers bound to that key. A null key, null salt, or non-positive count
 * or length is replaced by its static default, so the shorter constructors use defaults for the
 * rest. Each createCipher call returns a new Cipher, and a null IV selects the default IV.
 */
package com.appdynamics.crypto;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherFactory2 {

    private static char [] DEFAULT_KEY = {'C','H','A','N','G','E','_','M','E'};
    public static byte[] DEFAULT_SALT = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    public static byte[] DEFAULT_INIT_VECTOR = {(byte) 0x9a, (byte) 0xeb, (byte) 0xa6, (byte) 0xb4, (byte) 0xb2, 55, (byte) 0xb7, 35,
            (byte) 0xeb, 10, (byte) 0xfb, (byte) 0x9d, (byte) 0x89, (byte) 0xe8, (byte) 0xad, (byte) 0x93} ;
    public static int DEFAULT_ITR_COUNT = 65536;
    public static int DEFAULT_KEY_LENGTH = 128;



    /**
     * Derived key bytes, shared by every cipher this factory makes; decryption only matches
     * encryption when both factories used identical key, salt, count and length.
     */
    private final SecretKey secret;

    public CipherFactory2() {
        this(null, null, 0, 0);
    }

    public CipherFactory2(char [] key) {
        this(key, null, 0, 0);
    }

    public CipherFactory2(char [] key, byte [] salt, int iterationCount, int keyLength) {

        if (key== null){
            key = DEFAULT_KEY;
        }
        if (salt == null){
            salt = DEFAULT_SALT;
        }

        // Zero or negative values mean use the default; for example keyLength 0 becomes 128 bits,
        // giving a 16-byte AES key.
        if (iterationCount <= 0){
            iterationCount = DEFAULT_ITR_COUNT;
        }
        if (keyLength <= 0 ){
            keyLength = DEFAULT_KEY_LENGTH;
        }

        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            KeySpec spec = new PBEKeySpec(key, salt, iterationCount, keyLength);
            SecretKey tmp = factory.generateSecret(spec);
            secret = new SecretKeySpec(tmp.getEncoded(), "AES");
        }
        catch (Exception e) {
            throw new CipherInitException("", e);
        }
    }

    public Cipher createCipher(int mode){
        return createCipher(mode, null);
    }

    public Cipher createCipher(int mode, byte [] iv){

        if (iv == null){
            iv = DEFAULT_INIT_VECTOR;
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, secret, new IvParameterSpec(iv));
            return cipher;
        }
        catch (Exception e) {
            throw new CipherInitException("", e);
        }

    }
}
