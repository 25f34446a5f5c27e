/*
 * Swaps the splash screen for the launch screen. It hides the logo and footer, then creates a
 * LaunchScreenFragment whose controller holds the activity and its fragment manager. Finally it
 * hands the fragment, with the rootLayout id, to a new a built on the fragment manager.
 */
package app.ui.flow;

import android.view.View;

import com.prinorix.ui.SplashActivity;
import com.starmedia.lava.R;

import e.o.b.a;

import app.launch.LaunchScreenFragment;

public final class SplashStartTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashStartTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.splashActivity;
        splashActivity.logoView.setVisibility(View.GONE);
        splashActivity.footerView.setVisibility(View.GONE);
        androidx.fragment.app.FragmentManager supportFragmentManager = splashActivity.getSupportFragmentManager();
        LaunchScreenFragment launchScreenFragment = new LaunchScreenFragment();
        // The controller keeps the fragment manager read here; the block below reads it again from
        // the activity.
        launchScreenFragment.controller = new SplashTransitionState(splashActivity, supportFragmentManager);
        // Commits are skipped once the fragment manager flag is set. A commit after the
        // state was saved is allowed to lose that state.
        if (!supportFragmentManager.isDestroyed()) {
            try {
                androidx.fragment.app.FragmentManager supportFragmentManager2 = splashActivity.getSupportFragmentManager();
                a transaction = new a(supportFragmentManager2);
                transaction.h(R.id.rootLayout, launchScreenFragment, null, 1);
                // An IllegalStateException from these calls is ignored; the logo and footer are
                // already hidden by then.
                transaction.f();
            } catch (IllegalStateException unused) {
            }
        }
    }
}
