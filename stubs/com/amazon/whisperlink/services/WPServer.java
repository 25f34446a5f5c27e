// Stand-in for WhisperLink's WPServer (SDK not rebuilt): no WhisperLink server runs here, so no request is being served.
package com.amazon.whisperlink.services;

import org.apache.thrift.transport.TTransport;

public class WPServer {
    /** The transport of the request being served on this thread; none here. */
    public static TTransport getCurrentTransport() {
        return null;
    }
}
