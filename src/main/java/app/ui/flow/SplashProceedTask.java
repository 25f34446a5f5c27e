/*
 * Runnable that calls proceed() on the splash activity it was built with, for any API that takes a
 * Runnable.
 */
package app.ui.flow;

import com.prinorix.ui.SplashActivity;

public final class SplashProceedTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashProceedTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        this.splashActivity.proceed();
    }
}
