// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): marker for message types and their builders.
package ads.signal.internal;

public interface MessageLite {
}
