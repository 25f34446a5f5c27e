// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): marker for a client that requests signals for a nonce.
package ads.signal.internal;

public interface NonceClient {
}
