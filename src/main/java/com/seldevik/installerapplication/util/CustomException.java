package com.seldevik.installerapplication.util;

/** A plain message reported as an exception. */
public class CustomException extends Exception {
    /**
     * The message is what getMessage() returns; no cause is attached.
     */
    public CustomException(String message) {
        super(message);
    }
}
