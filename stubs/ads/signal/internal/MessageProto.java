// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a signed payload message (payload, nonce, signature, key), built by MessageBuilder.
package ads.signal.internal;

import java.io.DataOutputStream;
import java.io.IOException;

public final class MessageProto extends MessageBuilderBase.Message<MessageProto> {
  private static final MessageProto DEFAULT_INSTANCE = new MessageProto();

  public ByteString payload;
  public ByteString nonce;
  public ByteString signature;
  public ByteString key;

  public static MessageProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setPayload(MessageProto message, ByteString value) {
    message.payload = value;
  }

  public static void setNonce(MessageProto message, ByteString value) {
    message.nonce = value;
  }

  public static void setSignature(MessageProto message, ByteString value) {
    message.signature = value;
  }

  public static void setKey(MessageProto message, ByteString value) {
    message.key = value;
  }

  @Override
  public MessageProto copy() {
    MessageProto copy = new MessageProto();
    copy.payload = payload;
    copy.nonce = nonce;
    copy.signature = signature;
    copy.key = key;
    return copy;
  }

  @Override
  protected void writeTo(DataOutputStream out) throws IOException {
    writeBytes(out, payload);
    writeBytes(out, nonce);
    writeBytes(out, signature);
    writeBytes(out, key);
  }
}
