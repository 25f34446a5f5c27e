/*
 * Hands out local-socket transports for the "unx" channel. For a service name it gives server and
 * client transports, plus secure variants that use the same classes with ".secure" appended to the
 * name. start and stop do nothing. The transport features are built lazily with priority 0 and
 * then reused, and compareTo orders factories by them.
 */
package com.amazon.whisperlink.port.android.transport;

import com.amazon.whisperlink.transport.TCommunicationChannelFactory;
import com.amazon.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.amazon.whisperlink.transport.TransportFeatures;

import o.a.a.o.c;
import o.a.a.o.e_2;

import org.apache.thrift.transport.TTransportException;

public class TLocalSocketFactory implements TInternalCommunicationChannelFactory {

   private static final String SECURE_ID = ".secure";
   public static final String COMM_CHANNEL_ID = "unx";
   private TransportFeatures features;
   private static final int PRIORITY = 0;

   @Override
   public String getCommunicationChannelId() {
      return COMM_CHANNEL_ID;
   }

   @Override
   public boolean isDiscoverable() {
      return true;
   }

   @Override
   public c getSecureServerTransport(final String service, final int clientTimeout)
         throws TTransportException {
      // For example, service "foo" is bound as "foo.secure", the same name that getSecureTransport
      // connects to.
      return new TLocalServerSocket(service + SECURE_ID, clientTimeout);
   }

   @Override
   public e_2 getSecureTransport(final String service, final int clientTimeout) throws TTransportException {
      return new TLocalSocket(service + SECURE_ID, clientTimeout);
   }

   @Override
   public c getServerTransport(final String service, final int clientTimeout)
         throws TTransportException {
      return new TLocalServerSocket(service, clientTimeout);
   }

   @Override
   public e_2 getTransport(final String service, final int clientTimeout) throws TTransportException {
      return new TLocalSocket(service, clientTimeout);
   }

   @Override
   public void start() {
   }

   @Override
   public void stop() {
   }

   @Override
   public TransportFeatures getTransportFeatures() {
      // Created on first use and cached. This is not synchronized, so two concurrent first calls
      // can each build one.
      if (features == null) {
         features = new TransportFeatures();
         features.setPriority(PRIORITY);
      }
      return features;
   }

   @Override
   public int compareTo(TCommunicationChannelFactory other) {
      return getTransportFeatures().compareTo(other.getTransportFeatures());
   }

}
