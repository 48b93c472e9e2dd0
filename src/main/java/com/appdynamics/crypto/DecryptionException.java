/*
 * Unchecked failure for decryption, carrying a caller message and cause.
 */
package com.appdynamics.crypto;

public class DecryptionException extends RuntimeException{

    public DecryptionException(String message, Throwable cause){
        super(message, cause);
    }
}
