// Stand-in for WhisperLink's NonceException (SDK not rebuilt): a rejected nonce, with how suspicious the rejection is (0 = not a hacking attempt).
package com.amazon.whisperlink.transport;

public class NonceException extends Exception {
    private final int errorLevel;

    public NonceException(String message) {
        this(message, 0);
    }

    public NonceException(String message, int errorLevel) {
        super(message);
        this.errorLevel = errorLevel;
    }

    public int getErrorLevel() {
        return errorLevel;
    }
}
