/*
 * Animates the alpha of provider.a() to 0 over 500 ms, then runs a DelayedRunner built on the same
 * provider.
 */
package app.ui.flow;

import e.i.j.d_2;

public final class SplashFadeAnimator implements e.i.j.c.d_2 {
    public static final SplashFadeAnimator instance = new SplashFadeAnimator();

    public final void a(d_2 provider) {
        provider.a().animate().setDuration(500L).alpha(0.0f).withEndAction(new DelayedRunner(provider));
    }
}
