package com.ixnomex.allcommon.exception;

/**
 * Thrown when a key that a conversion requires is missing from its data.
 */
public class NoRequireKeyException extends Exception {

    public NoRequireKeyException(String key) {
        super("required key not found: " + key);
    }
}
