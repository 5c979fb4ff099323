/*
 * A checked exception that carries only the message text it is given.
 */
package com.valnenex.sdk.net.exception;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }
}
