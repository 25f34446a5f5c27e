// Stand-in for WhisperLink's AuthParameters Thrift struct (SDK not rebuilt): passed through only.
package com.amazon.whisperlink.service;

public class AuthParameters {
}
