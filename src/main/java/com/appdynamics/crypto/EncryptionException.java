/*
 * Unchecked failure for encryption that only wraps the cause.
 */
package com.appdynamics.crypto;

public class EncryptionException extends RuntimeException{

    public EncryptionException(Throwable cause){
        super(cause);
    }
}
