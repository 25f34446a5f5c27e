// Stand-in for WhisperLink's TCommunicationChannelFactory (SDK not rebuilt): makes client and server transports of one channel kind.
package com.amazon.whisperlink.transport;

import org.apache.thrift.transport.TTransportException;

import o.a.a.o.c;
import o.a.a.o.e_2;

public interface TCommunicationChannelFactory extends Comparable<TCommunicationChannelFactory> {
    String getCommunicationChannelId();

    boolean isDiscoverable();

    c getSecureServerTransport(String service, int clientTimeout) throws TTransportException;

    e_2 getSecureTransport(String service, int clientTimeout) throws TTransportException;

    c getServerTransport(String service, int clientTimeout) throws TTransportException;

    e_2 getTransport(String service, int clientTimeout) throws TTransportException;

    void start();

    void stop();

    TransportFeatures getTransportFeatures();
}
