// Stand-in for the IAB Open Measurement SDK's InteractionType (media) (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d.m;

public enum a {
    CLICK
}
