// Stand-in for WhisperLink's EncryptionException (SDK not rebuilt).
package com.amazon.whisperlink.transport;

public class EncryptionException extends Exception {
    public EncryptionException(String message) {
        super(message);
    }
}
