// Stand-in part for WhisperLink's Thrift services (SDK not rebuilt): the processor of a service whose wire
// format is not rebuilt, so each call is read and refused as an unknown method.
package com.amazon.whisperlink.service;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

class RefusingProcessor implements TProcessor {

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
