// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): device signal data loaded for a nonce; the stand-in has no source for it, so its loader is always absent.
package ads.signal.internal;

public final class m3 {
}
