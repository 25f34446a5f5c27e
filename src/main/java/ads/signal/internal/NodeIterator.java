/*
 * The constructor pushes every branch on the leftmost path and starts at the leftmost leaf. Each
 * next() pops the nearest pending branch and walks down the left edge of its right child. For
 * Branch(A, Branch(B, C)), the stack starts as [root] with A next. The first next() pops root,
 * pushes Branch(B, C), makes B next and returns A.
 */
package ads.signal.internal;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the non-empty {@link LeafNode}s of a {@link ByteString} tree, left to right. */
public final class NodeIterator implements Iterator<LeafNode> {

  /** Branches whose right sides are still to be visited. */
  public final ArrayDeque<BranchNode> stack;

  /** Next leaf. */
  public LeafNode next;

  public NodeIterator(ByteString node, NodeVisitor visitor) {
    if (node instanceof BranchNode) {
      BranchNode branch = (BranchNode) node;
      // Pending branches never exceed the tree depth, so treeDepth sizes the deque.
      stack = new ArrayDeque<>(branch.treeDepth);
      stack.push(branch);
      node = branch.left;
      while (node instanceof BranchNode) {
        branch = (BranchNode) node;
        stack.push(branch);
        node = branch.left;
      }
      next = (LeafNode) node;
    } else {
      // A lone leaf needs no stack: after one next(), hasNext() is false.
      stack = null;
      next = (LeafNode) node;
    }
  }

  @Override
  public final boolean hasNext() {
    return next != null;
  }

  @Override
  public final LeafNode next() {
    LeafNode current = next;
    if (current == null) {
      throw new NoSuchElementException();
    }

    // Cleared first so hasNext() becomes false when no non-empty leaf is left.
    next = null;
    while (stack != null && !stack.isEmpty()) {
      // Find the next leaf.
      ByteString node = stack.pop().right;
      while (node instanceof BranchNode) {
        BranchNode branch = (BranchNode) node;
        stack.push(branch);
        node = branch.left;
      }
      // Skip empty leaves.
      LeafNode nextLeaf = (LeafNode) node;
      if (nextLeaf.size() != 0) {
        next = nextLeaf;
        break;
      }
    }

    return current;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

}
