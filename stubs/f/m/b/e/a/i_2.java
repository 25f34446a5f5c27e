// Stand-in for the Kochava Tracker SDK's profile under the obfuscated name the app uses: holds the identity-link store.
package f.m.b.e.a;

public final class i_2 {
    private final f.m.a.c.a.b identityLinks = new f.m.a.c.a.b();

    /** The identity-link store. */
    public f.m.a.c.a.c d() {
        return identityLinks;
    }
}
