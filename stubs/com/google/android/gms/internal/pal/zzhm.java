// Stand-in for the IMA PAL SDK's internal exception zzhm (not rebuilt): a signal request failed with an error code.
package com.google.android.gms.internal.pal;

public final class zzhm extends Exception {
  public final int a_4;

  public zzhm(int code, String message) {
    super(message);
    this.a_4 = code;
  }
}
