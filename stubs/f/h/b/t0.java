// Stand-in for the Flurry SDK's API-key holder under the obfuscated name the app uses.
package f.h.b;

public final class t0 {
    private static final t0 instance = new t0();

    /** The key in use. */
    public String a;
    /** The key given by the app. */
    public String b;

    private t0() {
    }

    public static t0 a() {
        return instance;
    }
}
