/*
 * Sets a SignalSnapshot identifier in the shared builder. It writes "E" first, so a failed
 * reflective call leaves "E" in place. The value comes from invoking the static targetMethod,
 * cached once per process and reused by every task.
 */
package ads.signal.internal;

import java.lang.reflect.InvocationTargetException;

public final class IdentifierTask extends IdentifierTaskBase {

  public static final Object idLock;
  public static volatile String cachedId;

  static {
    idLock = new Object();
    cachedId = null;
  }

  public IdentifierTask(ClientConfig config, SignalRequest signals, int opCode) {
    super(
    config,
    "v7A3h9QqVCXIbrfyosHIukYh/yZv47yYSEhtQFNg8vHfmWE6VQ1je6L104nqsnjL",
    "8sE7Kp846pN8ghcm6jpvMxjTA1L8yxDG5/OLZ4fVnxc=",
    signals,
    opCode,
    1
    );
  }

  @Override
  public final void fetchId() throws IllegalAccessException, InvocationTargetException {
    MessageBuilderBase builder = signalBuilder;
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    SignalSnapshot signalSnapshot = (SignalSnapshot) builder.instance;
    SignalSnapshot.setIdentifier(signalSnapshot, "E");
    // Double-checked under idLock. If the method returns null, the cache stays empty and the next
    // task invokes it again.
    if (cachedId == null) {
      synchronized (idLock){
        if (cachedId == null) {
          cachedId = (String) targetMethod.invoke(null);
        }
      }
    }

    // The write holds the builder's lock so the copy-on-write guard and the setter are not
    // interleaved by concurrent tasks.
    synchronized (signalBuilder) {
      MessageBuilderBase lockedBuilder = signalBuilder;
      String id = cachedId;
      if (lockedBuilder.isBuilt) {
        lockedBuilder.copyOnWrite();
        lockedBuilder.isBuilt = false;
      }
      SignalSnapshot.setIdentifier((SignalSnapshot) lockedBuilder.instance, id);
    }
  }

}
