// Adapter: core-splashscreen's SplashScreenViewProvider under the obfuscated name the app uses; hands on to androidx.core.splashscreen.SplashScreenViewProvider.
package e.i.j;

import android.view.View;

import androidx.core.splashscreen.SplashScreenViewProvider;

public final class d_2 {
    public final SplashScreenViewProvider provider;
    /** The provider's view holder; the app calls a.c() to remove the splash view. */
    public final b a;

    public d_2(SplashScreenViewProvider provider) {
        this.provider = provider;
        this.a = new b(provider);
    }

    /** getView(). */
    public View a() {
        return provider.getView();
    }

    public static final class b {
        private final SplashScreenViewProvider provider;

        b(SplashScreenViewProvider provider) {
            this.provider = provider;
        }

        /** remove(). */
        public void c() {
            provider.remove();
        }
    }
}
