// Stand-in for the IAB Open Measurement SDK's Position (media) (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d.m;

public enum d_2 {
    PREROLL, MIDROLL, POSTROLL
}
