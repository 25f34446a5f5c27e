// Stand-in for the IAB Open Measurement SDK's ImpressionType (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

public enum h_2 {
    BEGIN_TO_RENDER
}
