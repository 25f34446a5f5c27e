/*
 * Shows the system splash and the logo layout, then drives startup as a chain of callbacks.
 * Binding InitializationService leads to its connection callback, which asks the service to
 * initialize with this activity as the callback. onInitialized then starts the configuration
 * fetch, and the resulting ConfigLoadedEvent on the event bus chooses SplashStartTask or
 * SplashProceedTask. Both paths end in proceed(). The activity subscribes to the bus before
 * binding, so the subscriber is in place before anything that can post the event has started.
 * configurationLoaded lets that event act once, and serviceBound pairs the bind with its unbind.
 */
package com.prinorix.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.core.splashscreen.SplashScreen;

import com.prinorix.init.InitializationService;
import com.starmedia.lava.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.events.ConfigLoadedEvent;
import app.ui.flow.FlowActivity;
import app.ui.flow.SplashFadeAnimator;
import app.ui.flow.SplashProceedTask;
import app.ui.flow.SplashStartTask;
import org.greenrobot.eventbus.EventBus;

/**
 * The launcher screen. It shows the logo and footer while the app components are built
 * (InitializationService) and the configuration is fetched from the server, then shows the launch
 * screen when the configuration asks for one (services.settings.session_params) and finally opens
 * the main activity. A link the app was opened with is queued on the router and handled once the
 * configuration has loaded.
 */
public class SplashActivity extends FlowActivity implements InitializationService.Callback {

    public View logoView;
    public View footerView;

    /**
     * Set once the configuration has loaded, so a second ConfigLoadedEvent (a reload posted while
     * the splash is still up) does not open the next screen twice.
     */
    public boolean configurationLoaded;
    /**
     * Holds the result of bindService; onDestroy unbinds only when it is true, because unbinding a
     * connection that was never bound throws.
     */
    public boolean serviceBound;

    /**
     * The binder is cast to the service's LocalBinder, which only works because the service runs
     * in this process. Nothing is kept on disconnect, so there is nothing to reset.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            InitializationService service = ((InitializationService.LocalBinder) binder).getService();
            service.initialize(SplashActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Starts the app over from the splash screen in a new task (after logout, a purchase or when
     * the configuration has no sections) and closes the given activity.
     */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so back from the
        // new splash cannot return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Whether the activity is still on screen: present, not finishing and not destroyed.
     */
    public static boolean isShowing(Activity activity) {
        // A null activity counts as not showing, so callers can pass a reference that may already
        // be gone.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The androidx splash screen must be installed before super.onCreate, or the theme switch
        // it performs does not take effect.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // Setting an exit listener hands the removal of the system splash to the shared animator
        // instead of the default instant dismissal.
        splashScreen.setOnExitAnimationListener(SplashFadeAnimator.instance);
        setContentView(R.layout.activity_splash);
        logoView = findViewById(R.id.logoView);
        footerView = findViewById(R.id.footerView);

        // A link the app was opened with waits on the router stack; the configuration load picks
        // it up as the launch link (RemoteConfigManager.handleDeepLink).
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Router.pushUri(intent.getData());
        }

        // Registration has to happen here, because onConfigurationLoaded is reached only through
        // the bus.
        EventBus.getDefault().register(this);
        // BIND_AUTO_CREATE creates the service if it is not running; onServiceConnected then fires
        // asynchronously on the main thread.
        serviceBound = bindService(new Intent(this, InitializationService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no ConfigLoadedEvent can reach an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * Called by the initialization task on the service's worker thread once the app components
     * are built (or failed to build). The server configuration is then fetched on the main thread;
     * its result arrives as a ConfigLoadedEvent.
     */
    @Override
    public void onInitialized() {
        // The fetch is posted to the main thread rather than called directly from the worker
        // thread.
        runOnUiThread(() -> RemoteConfigManager.getInstance().fetchConfiguration());
    }

    /**
     * The server configuration has been merged (or failed to load, when the response is null; the
     * configuration from the assets stays in use). Shows the launch screen when the configuration
     * has launch data, otherwise goes on to the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationLoaded(ConfigLoadedEvent event) {
        // Skipping when the activity is finishing keeps a late event from starting the launch or
        // main screen after the user has left.
        if (configurationLoaded || isFinishing()) {
            return;
        }
        configurationLoaded = true;
        if (RemoteConfigManager.getSessionParams() != null) {
            new SplashStartTask(this).run();
        } else {
            new SplashProceedTask(this).run();
        }
    }

    /**
     * Called by the launch screen when it is done (an option was chosen or the countdown ran out).
     */
    public void continueStartup() {
        // SplashProceedTask is a Runnable; runOnUiThread runs it at once on the main thread or
        // posts it from any other thread.
        runOnUiThread(new SplashProceedTask(this));
    }

    /**
     * Opens the main activity and closes the splash screen.
     */
    public void proceed() {
        // This guard makes a second call do nothing, for example a continueStartup that arrives
        // after the splash has already moved on.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, CODESMainActivity.class));
        finish();
    }
}
