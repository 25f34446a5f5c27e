// Stand-in for the Flurry SDK's provider registry under the obfuscated name the app uses: each provider keeps the value it is given.
package f.h.b;

public final class j7 {
    private static final j7 instance = new j7();

    /** A provider: keeps the last value given to it. */
    public static class Provider {
        public Object value;
        /** Set by the app's inlined init. */
        public boolean v;

        public void j(Object value) {
            this.value = value;
        }

        /** Refresh: nothing to refresh in the stand-in. */
        public void h() {
        }
    }

    public final u a = new u();
    public final Provider b = new Provider(), c = new Provider(), d = new Provider(), e = new Provider(),
            f = new Provider(), g = new Provider(), h = new Provider(), i = new Provider(), j = new Provider(),
            k = new Provider(), l = new Provider(), n = new Provider(), o = new Provider(), p = new Provider();

    private j7() {
    }

    public static j7 a() {
        return instance;
    }
}
