/*
 * Shared stateless handler, reused through INSTANCE, whose c callback discards any exception it is
 * given.
 */
package app.ads.nonce;

import f.j.b.e.o.d_2;

public final class IgnoreFailureListener implements d_2 {
    public static final IgnoreFailureListener INSTANCE = new IgnoreFailureListener();

    @Override
    public void c(Exception ignored) {}
}
