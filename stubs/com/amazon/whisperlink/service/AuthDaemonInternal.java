// Stand-in for WhisperLink's AuthDaemonInternal Thrift service (SDK not rebuilt): its interface, and a processor that answers every call "unknown method".
package com.amazon.whisperlink.service;

import com.amazon.whisperlink.transport.EncryptionException;

import org.apache.thrift.TException;

import java.util.Map;

public class AuthDaemonInternal {

    public interface Iface {
        AuthResult checkToken(AuthToken authToken, String destUuid, String tokenUsageType, int version)
                throws TException, EncryptionException;

        Map<String, Integer> getCurrentAuths() throws TException;

        AuthToken getToken(Description service, Device receiver, boolean forceEvent) throws TException;

        AuthToken getTokenForInternalRoute(Description service) throws TException;

        boolean revokeToken(String tokenId) throws TException;
    }

    /** The service's wire format is not rebuilt, so each call is read and refused. */
    public static class Processor<I extends Iface> extends RefusingProcessor {
        public Processor(I iface) {
        }
    }
}
