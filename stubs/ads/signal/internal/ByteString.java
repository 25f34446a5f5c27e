// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): an immutable byte sequence, either a flat LeafNode or a BranchNode joining two.
package ads.signal.internal;

public abstract class ByteString {

  public static ByteString copyFrom(byte[] bytes) {
    return new LeafNode(bytes.clone());
  }

  public abstract int size();

  public abstract byte[] toByteArray();
}
