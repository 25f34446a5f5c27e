// Stand-in for WhisperLink's DeviceCallback Thrift struct (SDK not rebuilt): a registered callback, used only by identity.
package com.amazon.whisperlink.service;

public class DeviceCallback {
}
