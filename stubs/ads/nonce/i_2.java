// Stand-in for the IMA PAL SDK's nonce request value (not rebuilt): the request fields under the names the code reads, in NonceRequestValue's order.
package ads.nonce;

public final class i_2 {
  public final Boolean a_4;   // continuousPlayback
  public final Boolean b;     // iconsSupported
  public final Integer c;     // nonceLengthLimit
  public final Integer d;     // videoPlayerHeight
  public final Integer e;     // videoPlayerWidth
  public final Boolean f_4;   // willAdPlayMuted
  public final Boolean g;     // willAdAutoPlay
  public final String h;      // descriptionUrl
  public final String i;      // omidPartnerName
  public final String j;      // omidPartnerVersion
  public final String k;      // omidVersion
  public final String l;      // playerType
  public final String m;      // playerVersion
  public final String n;      // ppid

  public i_2(Boolean continuousPlayback, Boolean iconsSupported, Integer nonceLengthLimit,
      Integer videoPlayerHeight, Integer videoPlayerWidth, Boolean willAdPlayMuted, Boolean willAdAutoPlay,
      String descriptionUrl, String omidPartnerName, String omidPartnerVersion, String omidVersion,
      String playerType, String playerVersion, String ppid) {
    this.a_4 = continuousPlayback;
    this.b = iconsSupported;
    this.c = nonceLengthLimit;
    this.d = videoPlayerHeight;
    this.e = videoPlayerWidth;
    this.f_4 = willAdPlayMuted;
    this.g = willAdAutoPlay;
    this.h = descriptionUrl;
    this.i = omidPartnerName;
    this.j = omidPartnerVersion;
    this.k = omidVersion;
    this.l = playerType;
    this.m = playerVersion;
    this.n = ppid;
  }
}
