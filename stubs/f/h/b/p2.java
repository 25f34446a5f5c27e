// Stand-in for the Flurry SDK's init helper under the obfuscated name the app uses; the stand-in has nothing to prepare.
package f.h.b;

public final class p2 {
    private p2() {
    }

    public static void a() {
    }
}
