// Stand-in for the IAB Open Measurement SDK's session manager (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.e;

public final class h_2 {
    private static final h_2 instance = new h_2();

    /** The device volume observer, set when the first session starts. */
    public f.k.a.a.a.b.d_2 d;

    private h_2() {
    }

    public static h_2 a() {
        return instance;
    }
}
