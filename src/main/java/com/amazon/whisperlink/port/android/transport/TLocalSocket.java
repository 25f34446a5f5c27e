/*
 * Wraps an Android LocalSocket as a Thrift transport in two roles. Instances built from a service
 * name are clients: they start closed and connect in open. Instances built around an accepted
 * socket set themselves up at once. Setup in init sets a 500 ms read timeout and 64 KB buffers and
 * takes the socket's streams, which open, read and write then use. Reads and writes retry when the
 * stream reports "Try again", up to numReads times, where numReads is the client timeout divided
 * by the 500 ms block.
 */
package com.amazon.whisperlink.port.android.transport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.amazon.whisperlink.platform.PlatformManager;
import com.amazon.whisperlink.port.android.feature.AndroidApplicationContext;
import com.amazon.whisperlink.util.Log;

import java.io.IOException;

import o.a.a.o.a;

import org.apache.thrift.transport.TTransportException;

public class TLocalSocket extends a {

   /**
    * Volatile so that isOpen sees a close made from another thread.
    */
   private volatile boolean open = false;
   public LocalSocket socket_ = null;
   private static final String TAG = "TLocalSocket";
   public String service = null;
   /**
    * Retry budget for "Try again" errors, where zero means no limit. For example, a 2000 ms client
    * timeout gives 2000 / 500 = 4 retries, and any timeout under 500 gives 0.
    */
   public int numReads = 0;
   public boolean isClient = false;
   private static final int RECEIVE_BUFFER_SIZE = 1024 * 64;
   private static final int SEND_BUFFER_SIZE = 1024 * 64;
   /**
    * Read timeout in milliseconds set on the socket, and also the unit that client timeouts are
    * divided by.
    */
   public static final int DEFAULT_TIMEOUT_BLOCK = 500;

   public TLocalSocket(final String service, int clientTimeout) throws TTransportException {
      // Client form: a fresh, unconnected LocalSocket with isClient true, so nothing is set up
      // until open.
      this(service, new LocalSocket(), clientTimeout, true);
   }

   @Override
   public void close() {
      // Cleared first, so isOpen reports closed even if flushing or closing below fails.
      open = false;
      try {
         if (false) {
            // flush() does not declare the TTransportException it may throw
            throw (TTransportException) null;
         }
         // Pending output is flushed before the streams are released. A flush failure is only
         // logged, so the socket is still closed.
         if (outputStream_ != null) {
            flush();
         }
      } catch (TTransportException tte) {
         Log.warning(TAG, "Failed to flush stream", tte);
      }
      super.close();
      if (socket_ != null) {
         try {
            socket_.close();
         } catch (IOException iox) {
            Log.warning(TAG, "Could not close socket.", iox);
         }
      }
   }

   public TLocalSocket(final String service, LocalSocket socket_, int clientTimeout) throws TTransportException {
      this(service, socket_, clientTimeout, false);
   }

   public TLocalSocket(final String service, LocalSocket socket_, int clientTimeout, boolean isClient)
         throws TTransportException {
      this.socket_ = socket_;
      this.numReads = (clientTimeout / TLocalSocket.DEFAULT_TIMEOUT_BLOCK);
      this.service = service;
      this.isClient = isClient;
      // An accepted socket is already connected, so the streams are taken now and the instance
      // starts open.
      if (!isClient) {
         init();
         open = true;
      } else {
         open = false;
      }

   }

   @Override
   public String getPeerAppId() {
      // Maps the peer process's uid from the socket credentials to the first package name for that
      // uid. Any failure, including a uid with no packages, yields null.
      try {
         Context applicationContext = PlatformManager.getPlatformManager()
               .getFeature(AndroidApplicationContext.class).getAndroidContext();
         PackageManager pkg = applicationContext.getPackageManager();
         int peerUid = socket_.getPeerCredentials().getUid();
         String[] packages = pkg.getPackagesForUid(peerUid);
         if (packages != null && packages.length > 0) {
            return packages[0];
         } else {
            Log.error(TAG, "Unable to get peer package name on LocalSocket");
         }
      } catch (Exception e) {
         Log.error(TAG, "Unable to get peer credentials or name for uid on LocalSocket", e);
      }
      return null;
   }

   private void init() throws TTransportException {
      try {
         socket_.setSoTimeout(TLocalSocket.DEFAULT_TIMEOUT_BLOCK);
         socket_.setSendBufferSize(TLocalSocket.SEND_BUFFER_SIZE);
         socket_.setReceiveBufferSize(TLocalSocket.RECEIVE_BUFFER_SIZE);
      } catch (IOException e1) {
         // Tuning failures are tolerated; only a failure to get the streams aborts setup.
         Log.warning(TAG, "Could not configure socket.", e1);
      }

      try {
         inputStream_ = socket_.getInputStream();
         outputStream_ = socket_.getOutputStream();
      } catch (IOException iox) {
         // The socket is released before the failure is reported as NOT_OPEN.
         close();
         throw new TTransportException(TTransportException.NOT_OPEN, iox);
      }

   }

   @Override
   public boolean isOpen() {
      return open;
   }

   @Override
   public void open() throws TTransportException {
      if (open) {
         throw new TTransportException(TTransportException.ALREADY_OPEN, "Socket already connected.");
      }
      try {
         socket_.connect(new LocalSocketAddress(service));
         // open follows the socket's own connected state. If that state is false, the socket is
         // closed and NOT_OPEN is thrown, so no streams are taken.
         open = socket_.isConnected();
         if (open) {
            init();
         } else {
            close();
            throw new TTransportException(TTransportException.NOT_OPEN, "Unable to connect to client socket");
         }
      } catch (IOException e) {
         close();
         throw new TTransportException(TTransportException.NOT_OPEN, e);
      }
   }

   @Override
   public int read(byte[] buf, int off, int len) throws TTransportException {
      int totalReads = 0;
      int justRead = 0;
      // A missing stream is reported as NOT_OPEN while the flag still says open, or as END_OF_FILE
      // once the socket has been closed.
      if (inputStream_ == null) {
         if (open) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot read from null inputStream");
         } else {
            throw new TTransportException(TTransportException.END_OF_FILE, "Socket was closed already");
         }
      }
      do {
         try {
            justRead = inputStream_.read(buf, off, len);
            // A negative count marks end of stream and becomes END_OF_FILE. Any non-negative
            // count, including zero, is returned at once.
            if (justRead < 0) {
               throw new TTransportException(TTransportException.END_OF_FILE);
            }
            return justRead;
         } catch (IOException iox) {
            // Retries only on the "Try again" message while the budget lasts. For example, with
            // numReads 4 the fifth such error is rethrown as END_OF_FILE, while with numReads 0
            // the budget never runs out. Any other IOException ends the read with END_OF_FILE.
            if ((numReads == 0 || totalReads < numReads) && iox.getMessage().trim().equals("Try again")) {
               /*
                * LocalSocket input stream throws "IOException: Try again" if no
                * data available at this time.
                */
               totalReads++;
            } else {
               /*
                * Signal to the caller that we've reached the end of the stream.
                */
               Log.debug(TAG, "EOF reached after reading " + numReads + " times.");
               throw new TTransportException(TTransportException.END_OF_FILE, iox.getMessage(), iox);
            }
         } catch (NullPointerException e) {
            Log.error(TAG, "TLocalSocket is closed, and input stream is null");
            throw new TTransportException(TTransportException.END_OF_FILE);
         }
      } while (justRead == 0);
      return justRead;
   }

   @Override
   public void write(byte[] buf, int off, int len) {
      try {
         // Counts "Try again" failures against the same numReads budget that read uses. Running
         // out of retries, or any other IOException, becomes NOT_OPEN.
         int totalWrites = 0;
         if (outputStream_ == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot write to null outputStream");
         }
         while (true) {
            try {
               outputStream_.write(buf, off, len);

               break;
            } catch (IOException iox) {
               if ((numReads == 0 || totalWrites < numReads) && iox.getMessage().equals("Try again")) {
                  // TODO: consider calling Thread.yield() during the try again?
                  totalWrites++;
               } else {
                  throw new TTransportException(TTransportException.NOT_OPEN, iox);
               }
            } catch (NullPointerException e) {
               Log.error(TAG, "TLocalSocket is closed, and output stream is null");
               throw new TTransportException(TTransportException.NOT_OPEN);
            }
         }
      } catch (Throwable thrown) {
         // Passes the TTransportException on unchanged even though write declares no checked
         // exceptions.
         throw sneakyThrow(thrown);
      }

   }

   // rethrows a checked exception from a method that does not declare it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
