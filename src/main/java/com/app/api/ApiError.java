/*
 * Holds a server error's code and message, with getters only; toString joins them, so code 404
 * with message Not found gives "404: Not found".
 */
package com.app.api;

/**
 * Error object the server puts into an answer ({"code": .., "message": ..}).
 */
public class ApiError {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
