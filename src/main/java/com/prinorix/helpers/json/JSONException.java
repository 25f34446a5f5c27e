/*
 * Carries only a message and no cause, and callers need not catch or declare it.
 */
package com.prinorix.helpers.json;

/**
 * Unchecked failure to read a JSON reply.
 */
public class JSONException extends RuntimeException {

    public JSONException(String message) {
        super(message);
    }
}
