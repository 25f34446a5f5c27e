package com.prinorix.network.exception;

/**
 * A request that did not give a usable answer: no connection, an HTTP error status, an
 * unreadable body or an error reported by the server. The message is the server's own error text
 * when it sent one (for example "Invalid session ID").
 */
public class DataRequestException extends Exception {

    /** HTTP status of the failed answer; 0 when no answer arrived. */
    public final int code;

    public DataRequestException(String message) {
        this(message, 0);
    }

    public DataRequestException(String message, int code) {
        super(message);
        this.code = code;
    }

    public DataRequestException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }
}
