// Stand-in for WhisperLink's CallbackExecutorHandler (SDK not rebuilt): the work CallbackExecutor runs on each callback's client.
package com.amazon.whisperlink.util;

import org.apache.thrift.TException;

import o.a.a.k_2;

public interface CallbackExecutorHandler {
    void executeConnection(k_2 client) throws TException;
}
