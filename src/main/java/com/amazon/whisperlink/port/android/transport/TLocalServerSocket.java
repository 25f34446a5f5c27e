/*
 * Serves Android local (Unix-domain) sockets for Thrift. The constructor binds a LocalServerSocket
 * to the service name. acceptImpl blocks for a client and wraps it in a TLocalSocket that carries
 * the stored client timeout. close and interrupt tear the listener down. Because accept blocks,
 * close first connects a throwaway client to its own address so that a thread waiting in accept
 * wakes up, and only then closes the server socket. serverSocket_ ends up null, and acceptImpl
 * checks it both before and after accepting.
 */
package com.amazon.whisperlink.port.android.transport;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.amazon.whisperlink.util.Log;

import java.io.IOException;

import o.a.a.o.c;

import org.apache.thrift.transport.TTransportException;

public class TLocalServerSocket extends c {
   private static final String TAG = "TLocalServerSocket";
   private LocalServerSocket serverSocket_ = null;
   /**
    * Client timeout in milliseconds, handed to each accepted TLocalSocket, which turns it into a
    * retry count.
    */
   private int clientTimeout_ = 0;

   @Override
   public void close() {
      if (serverSocket_ != null) {
         try {
            LocalSocketAddress socketAddress = serverSocket_.getLocalSocketAddress();

            // connect to our own socket, so that serverSocket doesn't block
            // on accept
            LocalSocket socket = new LocalSocket();
            socket.connect(socketAddress);
            socket.close();

            // now close our serverSocket_
            if (serverSocket_ != null) {
               serverSocket_.close();
            } else {
               Log.error(TAG, "Server socket interrupted, server socket is null");
            }
         } catch (IOException ioe) {
            Log.error(TAG, "Could not close server socket.", ioe);
         } finally {
            // The field is cleared even when closing fails, so any later acceptImpl call reports
            // NOT_OPEN.
            this.serverSocket_ = null;
         }
      }
   }

   @Override
   public void interrupt() {
      close();
   }

   public TLocalServerSocket(final String serviceName, int clientTimeout) throws TTransportException {
      Log.debug(TAG, "creating server socket");
      if (serviceName == null) {
         throw new NullPointerException("service name cannot be null.");
      }
      clientTimeout_ = clientTimeout;
      try {
         serverSocket_ = new LocalServerSocket(serviceName);
      } catch (IOException ioe) {
         serverSocket_ = null;
         ioe.printStackTrace();
         throw new TTransportException("Could not create ServerSocket on '" + serviceName + "'.");
      }
   }

   /**
    * Binding already happens in the constructor, so nothing is left to do here.
    */
   @Override
   public void listen() {
   }

   @Override
   public TLocalSocket acceptImpl() throws TTransportException {
      if (serverSocket_ == null) {
         throw new TTransportException(TTransportException.NOT_OPEN, "No underlying server socket.");
      }

      try {
         LocalSocket client = serverSocket_.accept();
         // A null field at this point means close ran while accept was blocked, so null is
         // returned instead of a wrapped socket.
         if (serverSocket_ == null) {
            return null;
         }
         return new TLocalSocket(serverSocket_.getLocalSocketAddress().getName(), client, clientTimeout_);
      } catch (IOException ioe) {
         throw new TTransportException(ioe);
      }
   }

}
