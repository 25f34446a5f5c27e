// Adapter: core-splashscreen's SplashScreen under the obfuscated name the app uses (nested d_2 = OnExitAnimationListener); hands on to androidx.core.splashscreen.SplashScreen.
package e.i.j;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

public final class c {
    private c() {
    }

    /** OnExitAnimationListener: the app implements a(provider); the library calls onSplashScreenExit. */
    public interface d_2 extends SplashScreen.OnExitAnimationListener {
        void a(e.i.j.d_2 provider);

        @Override
        default void onSplashScreenExit(SplashScreenViewProvider provider) {
            a(new e.i.j.d_2(provider));
        }
    }
}
