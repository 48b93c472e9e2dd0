/*
 * Builds a cipher for the given mode by handing the key's characters to CipherFactory2.
 */
package com.appdynamics.crypto;

import javax.crypto.Cipher;

public class CipherFactory {

    public Cipher createCipher(String encryptionKey, int mode){
        return new CipherFactory2(encryptionKey.toCharArray()).createCipher(mode);
    }
}
