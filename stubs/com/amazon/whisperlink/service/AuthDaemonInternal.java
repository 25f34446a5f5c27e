// Stand-in for WhisperLink's AuthDaemonInternal Thrift service (SDK not rebuilt): its interface, and a processor that answers every call "unknown method".
package com.amazon.whisperlink.service;

import com.amazon.whisperlink.transport.EncryptionException;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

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
    public static class Processor<I extends Iface> implements TProcessor {
        private final I iface;

        public Processor(I iface) {
            this.iface = iface;
        }

        @Override
        public boolean process(TProtocol in, TProtocol out) throws TException {
            TMessage message = in.readMessageBegin();
            TProtocolUtil.skip(in, TType.STRUCT);
            in.readMessageEnd();
            TApplicationException refusal = new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                    "Method not available: " + message.name);
            out.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
            refusal.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            return true;
        }
    }
}
