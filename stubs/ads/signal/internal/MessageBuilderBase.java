// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): copy-on-write builder of a small message; build() hands out the instance, and a later set copies it first.
package ads.signal.internal;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MessageBuilderBase<M extends MessageBuilderBase.Message<M>, B extends MessageBuilderBase<M, B>> {

  /** A message that can copy itself and write its fields as bytes. */
  public abstract static class Message<M> implements MessageLite {
    public abstract M copy();

    protected abstract void writeTo(DataOutputStream out) throws IOException;

    public final byte[] toByteArray() {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (DataOutputStream out = new DataOutputStream(bytes)) {
        writeTo(out);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      return bytes.toByteArray();
    }

    protected static void writeString(DataOutputStream out, String value) throws IOException {
      out.writeBoolean(value != null);
      if (value != null) {
        out.writeUTF(value);
      }
    }

    protected static void writeBytes(DataOutputStream out, ByteString value) throws IOException {
      byte[] data = value != null ? value.toByteArray() : new byte[0];
      out.writeInt(data.length);
      out.write(data);
    }
  }

  public M instance;
  public boolean isBuilt;

  public MessageBuilderBase(M defaultInstance) {
    this.instance = defaultInstance.copy();
  }

  public void copyOnWrite() {
    instance = instance.copy();
  }

  public M build() {
    isBuilt = true;
    return instance;
  }
}
