// Stand-in for the IMA PAL SDK's version holder (not rebuilt): a_4 is the PAL version sent as "pal_v", read by LibraryVersion.
package ads.nonce;

public final class f_2 {
  public static final String a_4 = LibraryVersion.libraryVersion;

  private f_2() {}
}
