// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): base of a task that fills a SignalSnapshot identifier through a reflective call; here the call answers no identifier (null).
package ads.signal.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class IdentifierTaskBase {
  public final ClientConfig config;
  public final String encryptedClass;
  public final String key;
  public final MessageBuilderBase<SignalSnapshot, ?> signalBuilder;
  public final int opCode;
  public final int version;
  public final Method targetMethod;

  protected IdentifierTaskBase(ClientConfig config, String encryptedClass, String key, SignalRequest signals,
      int opCode, int version) {
    this.config = config;
    this.encryptedClass = encryptedClass;
    this.key = key;
    this.signalBuilder = signals;
    this.opCode = opCode;
    this.version = version;
    try {
      this.targetMethod = IdentifierTaskBase.class.getDeclaredMethod("noIdentifier");
    } catch (NoSuchMethodException e) {
      throw new IllegalStateException(e);
    }
  }

  /** No identifier source is present in this build. */
  static String noIdentifier() {
    return null;
  }

  public abstract void fetchId() throws IllegalAccessException, InvocationTargetException;
}
