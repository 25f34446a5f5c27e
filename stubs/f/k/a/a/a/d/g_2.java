// Stand-in for the IAB Open Measurement SDK's FriendlyObstructionPurpose (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

public enum g_2 {
    OTHER, CLOSE_AD, VIDEO_CONTROLS
}
