// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): marker passed to NodeIterator.
package ads.signal.internal;

public interface NodeVisitor {
}
