// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a ByteString made of a left and a right part.
package ads.signal.internal;

public final class BranchNode extends ByteString {
  public final ByteString left;
  public final ByteString right;
  public final int treeDepth;

  public BranchNode(ByteString left, ByteString right) {
    this.left = left;
    this.right = right;
    this.treeDepth = 1 + Math.max(depth(left), depth(right));
  }

  private static int depth(ByteString node) {
    return node instanceof BranchNode ? ((BranchNode) node).treeDepth : 0;
  }

  @Override
  public int size() {
    return left.size() + right.size();
  }

  @Override
  public byte[] toByteArray() {
    byte[] l = left.toByteArray();
    byte[] r = right.toByteArray();
    byte[] all = new byte[l.length + r.length];
    System.arraycopy(l, 0, all, 0, l.length);
    System.arraycopy(r, 0, all, l.length, r.length);
    return all;
  }
}
