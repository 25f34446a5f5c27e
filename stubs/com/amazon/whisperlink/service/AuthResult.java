// Stand-in for WhisperLink's AuthResult Thrift struct (SDK not rebuilt): passed through only.
package com.amazon.whisperlink.service;

public class AuthResult {
}
