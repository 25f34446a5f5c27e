/*
 * Carries a transport over a Wi-Fi Direct link. open asks the shared connection manager to connect
 * to the peer's MAC address, or only to report connection info if already connected. It then waits
 * up to 20 s for the listener registered with the factory to report success. Once connected, it
 * builds d_2 from the peer's IP address, the stored port and the timeouts, and opens it; read,
 * write and flush forward to it. close closes it, removes the Wi-Fi Direct group and unregisters
 * the listener.
 */
package com.amazon.whisperlink.port.android.transport;

import android.annotation.TargetApi;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.StringUtil;

import java.net.SocketException;

import o.a.a.o.d_2;
import o.a.a.o.e_2;

import org.apache.thrift.transport.TTransportException;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TWFDSocket extends e_2 {

   public d_2 socket;
   private static final String TAG = "TWFDSocket";
   /**
    * Passed on when the inner connection is built; the no-argument constructor sets it to zero.
    */
   private final int connectTimeout;
   private static final int CONNECT_TIMEOUT = 20000;
   private int port, readTimeout;
   private TWFDSocketFactory factory;
   private WifiDirectConnectionManager mManager;
   private String macAddress = null;
   private TWFDSocketFactory.ConnListener connectionListener;

   @Override
   public void close() {
      if (socket != null) {
         socket.close();
         socket = null;
      }
      tearDownSocket();
   }

   @Override
   public void flush() {
      if (socket != null) {
         socket.flush();
      }
   }

   @Override
   public boolean isOpen() {
      // Open only while the inner connection exists and itself reports open.
      boolean valid = socket != null;
      if (valid) {
         return socket.isOpen();
      } else {
         return valid;
      }
   }

   @Override
   public void open() throws TTransportException {
      WifiP2pConfig config;
      // Fails at once when Wi-Fi Direct is off rather than waiting out the connect timeout.
      if (!mManager.isEnabled()) {
         throw new TTransportException("Wifi Direct is not enabled.");
      }

      // A new listener is made for each open and registered with the factory before the request
      // goes out; tearDownSocket removes it again.
      connectionListener = new TWFDSocketFactory.ConnListener(macAddress, factory.mManager);
      factory.addConnectedListener(connectionListener);
      WifiP2pManager.Channel channel;
      WifiP2pManager manager;
      // Channel and manager are read together under the connection manager's lock, so they come
      // from the same state.
      synchronized (mManager) {
         channel = mManager.getChannel();
         manager = mManager.getManager();
      }
      if (mManager.isConnected()) {
         Log.debug(TAG, "is connected already");
         manager.requestConnectionInfo(channel, connectionListener);
      } else {
         Log.debug(TAG, "not conencted, need to make a connection");
         config = WifiDirectConnectionManager.getConfig(macAddress);
         manager.connect(channel, config, connectionListener);
      }

      // wait till the connection is complete
      synchronized (connectionListener) {
         // The wait lasts at most 20 s in total; an interrupt is logged and ends the wait early.
         long deadline = System.currentTimeMillis() + TWFDSocket.CONNECT_TIMEOUT;
         long remaining = TWFDSocket.CONNECT_TIMEOUT;
         // Loops because wait can return before a connection is made, and remaining is recomputed
         // from the deadline each time. For example, if the thread wakes after 5 s still
         // unconnected, the next wait is about 15 s.
         while (!connectionListener.isConnected() && remaining > 0) {
            try {
               connectionListener.wait(remaining);
            } catch (InterruptedException e) {
               Log.error(TAG, "Interrupted waiting for connect", e);
               Thread.currentThread().interrupt();
               break;
            }
            remaining = deadline - System.currentTimeMillis();
         }
      }

      if (connectionListener.isConnected()) {
         String targetIpAddr = connectionListener.getTargetIpAddr();
         Log.debug(TAG, "target Ip address to connect to=" + targetIpAddr);
         // An empty address leaves socket null, so open returns without error but isOpen stays
         // false.
         if (!StringUtil.isEmpty(targetIpAddr)) {
            socket = new d_2(targetIpAddr, port, connectTimeout, readTimeout);
         }
         if (socket != null) {
            socket.open();
         }
      } else {
         throw new TTransportException("Failed to connect to remote Wifi Direct device!");
      }

   }

   @Override
   public int read(byte[] buf, int off, int len) throws TTransportException {
      if (socket != null) {
         return socket.read(buf, off, len);
      }
      // -1 when no connection was made.
      return -1;
   }

   /**
    * Affects only an existing connection: before open it does nothing, and the value is not kept
    * for a later open.
    */
   public void setReadTimeout(int timeout) {
      if (socket != null) {
         socket.d = timeout;
         try {
            socket.a.setSoTimeout(timeout);
         } catch (SocketException e) {
            e.printStackTrace();
         }
      }
   }

   public TWFDSocket() {
      connectTimeout = 0;
   }

   public void tearDownSocket() {
      WifiP2pManager.Channel channel;
      WifiP2pManager manager;
      synchronized (mManager) {
         channel = mManager.getChannel();
         manager = mManager.getManager();
      }
      // Group removal completes asynchronously, and its outcome is only logged.
      manager.removeGroup(channel, new WifiP2pManager.ActionListener() {
         @Override
         public void onFailure(int reason) {
            Log.debug(TAG, "removing group failed");
         }

         @Override
         public void onSuccess() {
            Log.debug(TAG, "removing group success");
         }

      });
      if (connectionListener != null) {
         factory.removeConnectedListenner(connectionListener);
      }
   }

   @Override
   public void write(byte[] buf, int off, int len) {
      if (socket != null) {
         socket.write(buf, off, len);
      }
   }

   /**
    * deviceAddress is the peer MAC address used for the connect config, and the connection manager
    * is taken from the factory once, here.
    */
   public TWFDSocket(final String deviceAddress, final int port, TWFDSocketFactory factory, int connectTimeout,
         int readTimeout) {

      this.port = port;
      this.connectTimeout = connectTimeout;
      this.readTimeout = readTimeout;
      this.macAddress = deviceAddress;
      this.factory = factory;
      mManager = factory.getCommunicationManager();
   }

}
