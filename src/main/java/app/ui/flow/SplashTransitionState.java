/*
 * Holds a splash activity and its fragment manager together; SplashStartTask sets one as the
 * launch screen fragment's controller.
 */
package app.ui.flow;

import com.prinorix.ui.SplashActivity;

public final class SplashTransitionState {
    public final SplashActivity activity;
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public SplashTransitionState(SplashActivity splashActivity, androidx.fragment.app.FragmentManager fragmentManager) {
        this.activity = splashActivity;
        this.fragmentManager = fragmentManager;
    }
}
