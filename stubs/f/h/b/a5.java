// Stand-in for the Flurry SDK's configuration-defaults holder under the obfuscated name the app uses (FlurryAgent.Builder.build is inlined in the app); the stand-in has no defaults, so every value is null.
package f.h.b;

public final class a5 {
    /** The single instance, created by the app's inlined builder. */
    public static a5 p;

    public Object a, b, c, d, e, f, g, h, i, j, k, l, m, n, o;
}
