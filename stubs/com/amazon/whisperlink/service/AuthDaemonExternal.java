// Stand-in for WhisperLink's AuthDaemonExternal Thrift service (SDK not rebuilt): its interface, and a processor that answers every call "unknown method".
package com.amazon.whisperlink.service;

import org.apache.thrift.TException;

public class AuthDaemonExternal {

    public interface Iface {
        ReturnAuthParameters authDevice(AuthParameters param, Device device) throws TException;
    }

    /** The service's wire format is not rebuilt, so each call is read and refused. */
    public static class Processor<I extends Iface> extends RefusingProcessor {
        public Processor(I iface) {
        }
    }
}
