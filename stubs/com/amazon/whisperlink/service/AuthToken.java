// Stand-in for WhisperLink's AuthToken Thrift struct (SDK not rebuilt): passed through only.
package com.amazon.whisperlink.service;

public class AuthToken {
}
