// Stand-in for the IMA PAL SDK's internal exception zzdm (not rebuilt): a click URI could not be processed.
package com.google.android.gms.internal.pal;

public final class zzdm extends Exception {
  public zzdm(String message) {
    super(message);
  }
}
