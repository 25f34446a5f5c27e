// Stand-in for the IMA PAL SDK's NonceManager (not rebuilt) under its obfuscated name: holds the generated nonce (a).
package f.j.a.a.a;

/**
 * Holds only the nonce; PAL's NonceManager also has sendPlaybackStart, sendPlaybackEnd,
 * sendAdClick and sendTouch.
 */
public final class c {
  public final String a;

  public c(String nonce) {
    this.a = nonce;
  }
}
