/*
 * Encrypts byte arrays to Base64 text and decrypts Base64 text back to UTF-8 strings, with the AES
 * key derived once by a CipherFactory2. Every call asks the factory for a new Cipher, so calls
 * take no lock and share no cipher state. A null IV means the factory default; decryption must
 * pass the IV that encryption used.
 */
package com.appdynamics.crypto;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

public class Cryptor2 {

    private CipherFactory2 factory;

    public Cryptor2(char [] key) {
        this(key, null, 0, 0);
    }

    public Cryptor2(char [] key, byte [] salt, int iterationCount, int keyLength) {
        factory = new CipherFactory2(key, salt, iterationCount, keyLength);
    }

    public String encrypt(byte [] password, byte [] iv){
        Cipher cipher = factory.createCipher(Cipher.ENCRYPT_MODE, iv);
        try {
            byte [] bytes = cipher.doFinal(password);
            // Base64 output is ASCII only, so the platform charset used by new String does not
            // alter the text.
            return new String(Base64.encodeBase64(bytes));
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }

    public String encrypt(byte [] password){
       return encrypt(password, null);
    }

    public String encryptUrlSafe(byte [] password){
        return encryptUrlSafe(password, null);
    }

    public String encryptUrlSafe(byte [] password, byte [] iv){
        Cipher cipher = factory.createCipher(Cipher.ENCRYPT_MODE, iv);
        try {
            byte [] bytes = cipher.doFinal(password);
            return Base64.encodeBase64URLSafeString(bytes);
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }

    public String decrypt(String cipherText){
        return decrypt(cipherText, null);
    }

    public String decrypt(String cipherText, byte [] iv){
        // Failures from doFinal, such as bad padding or a wrong input length, are rethrown as
        // DecryptionException.
        byte[] cipherBytes = Base64.decodeBase64(cipherText);
        Cipher cipher = factory.createCipher(Cipher.DECRYPT_MODE, iv);
        try {
            byte [] bytes = cipher.doFinal(cipherBytes);

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            throw  new DecryptionException("", e);
        }
    }

}
