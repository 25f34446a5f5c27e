// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a flat ByteString.
package ads.signal.internal;

public final class LeafNode extends ByteString {
  private final byte[] bytes;

  LeafNode(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public int size() {
    return bytes.length;
  }

  @Override
  public byte[] toByteArray() {
    return bytes.clone();
  }
}
