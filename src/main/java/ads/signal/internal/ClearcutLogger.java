/*
 * Sends LogEvent messages through a binder-backed ClearcutClient. The constructor queues
 * ClearcutInitializer on the config executor. logEvent waits on the static `initialized`
 * condition, then, if logging is enabled and a client exists, builds an event from the package
 * name, latency and an optional file and exception, and sends it. The client, the condition and
 * the Random are static, so every instance shares them.
 */
package ads.signal.internal;

import android.os.ConditionVariable;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class ClearcutLogger {

  /**
   * Static, so opening it once releases every instance. block() waits with no timeout.
   */
  public static final ConditionVariable initialized = new ConditionVariable();
  public final ClientConfig config;
  public static volatile ClearcutClient clearcutClient = null;
  public volatile Boolean enabled;
  public static volatile Random random = null;

  public ClearcutLogger(ClientConfig clientConfig) {
    config = clientConfig;
    config.executor.execute(new ClearcutInitializer(this));
  }

  /**
   * Double-checked lazy creation; the volatile field makes the new Random visible to other
   * threads.
   */
  public static Random getRandom() {
    if (random == null) {
      synchronized (ClearcutLogger.class) {
        if (random == null) {
          random = new Random();
        }
      }
    }
    return random;
  }

  public final void logEvent(int clientCode, int networkCode, long latencyMs, String file, Exception exception) {
    try {
      initialized.block();
      // `enabled` is a Boolean, so a null value throws NullPointerException on unboxing. The outer
      // catch swallows it, and the event is dropped.
      if (enabled && clearcutClient != null) {
        MessageBuilderBase logEvent = LogEvent.newBuilder();
        String packageName = config.context.getPackageName();
        if (logEvent.isBuilt) {
          logEvent.copyOnWrite();
          logEvent.isBuilt = false;
        }
        LogEvent.setPackageName((LogEvent) logEvent.instance, packageName);
        if (logEvent.isBuilt) {
          logEvent.copyOnWrite();
          logEvent.isBuilt = false;
        }
        LogEvent.setLatencyMs((LogEvent) logEvent.instance, latencyMs);
        if (file != null) {
          if (logEvent.isBuilt) {
            logEvent.copyOnWrite();
            logEvent.isBuilt = false;
          }
          LogEvent.setFile((LogEvent) logEvent.instance, file);
        }
        if (exception != null) {
          StringWriter stringWriter = new StringWriter();
          PrintWriter printWriter = new PrintWriter(stringWriter);
          StackTraceWriter.INSTANCE.printStackTrace(exception, printWriter);
          String stackTrace = stringWriter.toString();
          if (logEvent.isBuilt) {
            logEvent.copyOnWrite();
            logEvent.isBuilt = false;
          }
          LogEvent.setStackTrace((LogEvent) logEvent.instance, stackTrace);
          String errorName = exception.getClass().getName();
          if (logEvent.isBuilt) {
            logEvent.copyOnWrite();
            logEvent.isBuilt = false;
          }
          LogEvent.setExceptionName((LogEvent) logEvent.instance, errorName);
        }
        // A local copy of the static field makes the lock and every transaction use the same
        // client, even if the field is reassigned meanwhile.
        ClearcutClient clearcutClient = ClearcutLogger.clearcutClient;
        LogEvent clearcutEvent = (LogEvent) logEvent.build();
        byte[] bytes = clearcutEvent.toByteArray();
        synchronized (clearcutClient){
          // A network code of -1 is sent as 0.
          if (networkCode == -1) {
            networkCode = 0;
          }

          try {
            // A disconnected client drops the event silently.
            if (!clearcutClient.connected) {
              return;
            }

            // The sequence, run under the client's lock, sends the event bytes, the network code,
            // the client code and a null int array, each in its own transaction, then one empty
            // transaction.
            RemoteBinder remoteBinder = clearcutClient.binder;
            Parcel parcel = remoteBinder.obtainParcel();
            parcel.writeByteArray(bytes);
            remoteBinder.transact(5, parcel);
            RemoteBinder remoteBinder1 = clearcutClient.binder;
            Parcel parcel1 = remoteBinder1.obtainParcel();
            parcel1.writeInt(networkCode);
            remoteBinder1.transact(6, parcel1);
            RemoteBinder remoteBinder2 = clearcutClient.binder;
            Parcel parcel2 = remoteBinder2.obtainParcel();
            parcel2.writeInt(clientCode);
            remoteBinder2.transact(7, parcel2);
            RemoteBinder remoteBinder3 = clearcutClient.binder;
            Parcel parcel3 = remoteBinder3.obtainParcel();
            parcel3.writeIntArray((int[])null);
            remoteBinder3.transact(4, parcel3);
            RemoteBinder remoteBinder4 = clearcutClient.binder;
            Parcel parcel4 = remoteBinder4.obtainParcel();
            remoteBinder4.transact(3, parcel4);
          } catch (RemoteException e) {
            // Only RemoteException is logged, at debug level. Any other failure reaches the outer
            // catch.
            Log.d("GASS", "Clearcut log failed", e);
          }

          return;
        }
      } else {
        return;
      }
    } catch (Exception e) {
      // Failures while logging are ignored.
    }
  }
}
