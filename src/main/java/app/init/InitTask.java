/*
 * Runs app startup as a Runnable: builds an AppInitializer for the service's App and starts it,
 * logs any Exception through Timber at debug level, and then tells the callback that
 * initialization finished, whether or not it succeeded.
 */
package app.init;

import android.app.Service;

import com.prinorix.app.App;
import com.prinorix.init.InitializationService;
import com.prinorix.ui.SplashActivity;

import app.core2.AppInitializer;
import timber.log.Timber;

public final class InitTask implements Runnable {

    public final InitializationService service;
    public final InitializationService.Callback callback;

    public InitTask(InitializationService service, InitializationService.Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The application must be an App. If this cast fails, it throws before the try block, so
        // the callback is never told.
        App app = (App) service.getApplication();
        try {
            final AppInitializer bootstrapper = new AppInitializer(app);
            bootstrapper.start();
        } catch (Exception e) {
            Timber.d(e);
        } finally {
            // Notify the callback even if initialization failed
            ((SplashActivity) callback).onInitialized();
        }
    }
}
