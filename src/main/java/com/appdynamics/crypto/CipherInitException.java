/*
 * Unchecked wrapper for key derivation or cipher setup failures, keeping the cause.
 */
package com.appdynamics.crypto;

public class CipherInitException extends RuntimeException{

    public CipherInitException(String message, Throwable cause){
        super("Exception while creating a Cipher with key " + message, cause);
    }
}
