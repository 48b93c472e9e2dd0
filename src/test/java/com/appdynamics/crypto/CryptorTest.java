/*
 * Checks Cryptor built from a string key and a CipherFactory. Non-ASCII text survives a round
 * trip, and encryptUrlSafe output holds only letters, digits, '_' and '-' yet still decrypts
 * through plain decrypt. Text encrypted under another key makes decrypt throw DecryptionException.
 */
package com.appdynamics.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CryptorTest {

    private final Cryptor cryptor = new Cryptor("key", new CipherFactory());

    @Test
    public void encryptThenDecryptGivesTextBack(){
        String encrypted = cryptor.encrypt("hello wörld");
        assertEquals("hello wörld", cryptor.decrypt(encrypted));
    }

    @Test
    public void encryptUrlSafeGivesUrlSafeText(){
        String encrypted = cryptor.encryptUrlSafe("a password long enough for several blocks ???>>>");
        assertTrue(encrypted, encrypted.matches("[A-Za-z0-9_-]+"));
        assertEquals("a password long enough for several blocks ???>>>", cryptor.decrypt(encrypted));
    }

    @Test(expected = DecryptionException.class)
    public void decryptingTextOfAnotherKeyThrows(){
        cryptor.decrypt(new Cryptor("other", new CipherFactory()).encrypt("hello"));
    }
}
