// Stand-in for the IAB Open Measurement SDK's VastProperties (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d.m;

public final class e_2 {
    public final boolean autoPlay;
    public final d_2 position;

    private e_2(boolean autoPlay, d_2 position) {
        this.autoPlay = autoPlay;
        this.position = position;
    }

    /** createVastPropertiesForNonSkippableMedia */
    public static e_2 a(boolean autoPlay, d_2 position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new e_2(autoPlay, position);
    }
}
