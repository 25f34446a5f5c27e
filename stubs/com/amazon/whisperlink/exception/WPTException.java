// Stand-in for WhisperLink's WPTException (SDK not rebuilt): a WhisperLink call failure.
package com.amazon.whisperlink.exception;

import org.apache.thrift.TException;

public class WPTException extends TException {
    public WPTException(String message) {
        super(message);
    }
}
