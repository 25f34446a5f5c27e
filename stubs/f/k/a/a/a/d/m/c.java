// Stand-in for the IAB Open Measurement SDK's PlayerState (media) (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d.m;

public enum c {
    FULLSCREEN
}
