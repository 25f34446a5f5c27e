/*
 * Checked exception for a failed request. The two-argument form keeps the underlying exception as
 * its cause, and the one-argument form records no cause.
 */
package com.prinorix.network.exception;

/**
 * A request that did not give a usable answer: no connection, an HTTP error status, an
 * unreadable body or an error reported by the server. The message is the server's own error text
 * when it sent one (for example "Invalid session ID").
 */
public class DataRequestException extends Exception {

    public DataRequestException(String message) {
        super(message);
    }

    public DataRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
