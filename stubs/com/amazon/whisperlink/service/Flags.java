// Stand-in for WhisperLink's Flags Thrift enum (SDK not rebuilt).
package com.amazon.whisperlink.service;

public enum Flags {
    REQUIRE_DEVICE_CONN_INFO(1);

    private final int value;

    Flags(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
