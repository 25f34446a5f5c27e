/*
 * Runnable that calls c() on the provider's a field; SplashFadeAnimator uses it as the end action
 * of its fade.
 */
package app.ui.flow;

import e.i.j.d_2;

public final class DelayedRunner implements Runnable {
    public final d_2 provider;

    public DelayedRunner(d_2 provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        this.provider.a.c();
    }
}
