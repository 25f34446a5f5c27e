// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a message holding the default and the encrypted signal bytes.
package ads.signal.internal;

import java.io.DataOutputStream;
import java.io.IOException;

public final class EncryptedSignal extends MessageBuilderBase.Message<EncryptedSignal> {
  public ByteString defaultSignals;
  public ByteString encryptedSignals;

  public static MessageBuilderBase<EncryptedSignal, ?> newBuilder() {
    return new MessageBuilderBase<>(new EncryptedSignal());
  }

  public static void setDefaultSignals(EncryptedSignal message, ByteString value) {
    message.defaultSignals = value;
  }

  public static void setEncryptedSignals(EncryptedSignal message, ByteString value) {
    message.encryptedSignals = value;
  }

  @Override
  public EncryptedSignal copy() {
    EncryptedSignal copy = new EncryptedSignal();
    copy.defaultSignals = defaultSignals;
    copy.encryptedSignals = encryptedSignals;
    return copy;
  }

  @Override
  protected void writeTo(DataOutputStream out) throws IOException {
    writeBytes(out, defaultSignals);
    writeBytes(out, encryptedSignals);
  }
}
