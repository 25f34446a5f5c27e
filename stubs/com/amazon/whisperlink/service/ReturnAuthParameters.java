// Stand-in for WhisperLink's ReturnAuthParameters Thrift struct (SDK not rebuilt): passed through only.
package com.amazon.whisperlink.service;

public class ReturnAuthParameters {
}
