/*
 * An IOException subclass that only passes its message to IOException.
 */
package com.seldevik.installerapplication.util;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    public NoConnectivityException(String msg) {
        super(msg);
    }
}
