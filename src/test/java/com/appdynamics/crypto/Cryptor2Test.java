/*
 * Checks Cryptor2 built with an explicit salt, 1000 iterations and a key length of 256, encrypting
 * with an IV the caller supplies. Decrypting with the same IV gives the password back, while a
 * different IV or a different key does not.
 */
package com.appdynamics.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class Cryptor2Test {

    private static final byte[] SALT = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    private static final byte[] OTHER_IV = {16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

    private static final String PASSWORD = "a password longer than one block";

    private final Cryptor2 cryptor = new Cryptor2("key".toCharArray(), SALT, 1000, 256);

    @Test
    public void roundTripWithOwnSaltIterationsKeyLengthAndIv(){
        String encrypted = cryptor.encrypt(PASSWORD.getBytes(), IV);
        assertEquals(PASSWORD, cryptor.decrypt(encrypted, IV));
    }

    @Test
    public void anotherIvOrKeyDoesNotGivePasswordBack(){
        String encrypted = cryptor.encrypt(PASSWORD.getBytes(), IV);
        assertNotEquals(PASSWORD, cryptor.decrypt(encrypted, OTHER_IV));
        // Under a wrong key, decryption may return other text or throw DecryptionException, and
        // the test accepts either outcome.
        try {
            assertNotEquals(PASSWORD, new Cryptor2("other".toCharArray(), SALT, 1000, 256).decrypt(encrypted, IV));
        } catch (DecryptionException expected) {
        }
    }
}
