/*
 * Encrypts and decrypts strings as Base64 text, using one encrypting and one decrypting Cipher
 * built once from a key by CipherFactory. Plaintext is UTF-8 encoded before encryption and decoded
 * after decryption, and any failure is rethrown as EncryptionException or DecryptionException.
 */
package com.appdynamics.crypto;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

public class Cryptor {

    private Cipher encryptCipher;
    private Cipher decryptCipher;

    public Cryptor(String encryptionKey, CipherFactory factory) {
        encryptCipher = factory.createCipher(encryptionKey, Cipher.ENCRYPT_MODE);
        decryptCipher = factory.createCipher(encryptionKey, Cipher.DECRYPT_MODE);
    }



    public String encrypt(String plainText){
        // A Cipher is stateful, so calls sharing encryptCipher are serialized; doFinal resets it
        // to its initialized state for the next call.
        synchronized (encryptCipher){
            try {
                byte[] plainBytes = plainText.getBytes("UTF-8");
                byte [] encryptedBytes = encryptCipher.doFinal(plainBytes);
                return Base64.encodeBase64String(encryptedBytes);
            } catch (Exception e) {
                throw new EncryptionException(e);
            }
        }
    }

    public String decrypt(String encryptedText){

        synchronized (decryptCipher){
            try {

                byte[] encryptedBytes = Base64.decodeBase64(encryptedText);
                byte [] plainBytes = decryptCipher.doFinal(encryptedBytes);
                return new String(plainBytes, "UTF-8");
            } catch (Exception e) {
                throw new DecryptionException("Error while decrypting " + encryptedText, e);
            }
        }
    }

    /**
     * Same as encrypt but emits URL-safe, unpadded Base64, so its text differs from encrypt's for
     * the same input.
     */
    public String encryptUrlSafe(String plainText){
        synchronized (encryptCipher){
            try {
                byte[] plainBytes = plainText.getBytes("UTF-8");
                byte [] encryptedBytes = encryptCipher.doFinal(plainBytes);
                return Base64.encodeBase64URLSafeString(encryptedBytes);
            } catch (Exception e) {
                throw new EncryptionException(e);
            }
        }
    }
}
