// Stand-in for WhisperLink's AccessLevel Thrift enum (SDK not rebuilt).
package com.amazon.whisperlink.service;

public enum AccessLevel {
    LOCAL(1), ALL(2);

    private final int value;

    AccessLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
