// Stand-in for WhisperLink's Security Thrift enum (SDK not rebuilt).
package com.amazon.whisperlink.service;

public enum Security {
    EXTERNAL_ENCRYPTION(1);

    private final int value;

    Security(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
