// Stand-in for the IAB Open Measurement SDK's CreativeType (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

public enum f_2 {
    VIDEO
}
