/*
 * Runs app start-up work inside a bound service. A client binds, gets the service from the
 * LocalBinder and calls initialize, which queues an InitTask on a single worker thread. Tasks run
 * one at a time in the order they were queued. Destroying the service stops the queue from
 * accepting new work.
 */
package com.prinorix.init;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.init.InitTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bound service that builds the app-wide components (InitTask) on its own worker thread, so the
 * splash screen stays responsive, and then tells the caller through its Callback.
 */
public class InitializationService extends Service {

    /**
     * Told once initialization has run, whether or not it succeeded. It is called on the
     * service's worker thread.
     */
    public interface Callback {
        void onInitialized();
    }

    public class LocalBinder extends Binder {
        public InitializationService getService() {
            return InitializationService.this;
        }
    }

    public final IBinder binder = new LocalBinder();
    /**
     * A single thread keeps the runs in order. Each InitTask gets this service as its context,
     * along with the caller's callback.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Queues one initialization run for the callback. Runs are sequential; the initializer itself
     * ignores every run after the first successful one.
     */
    public void initialize(Callback callback) {
        // Returns at once, and InitTask runs later on the worker thread. Once onDestroy has shut
        // the executor down, execute rejects new tasks with RejectedExecutionException.
        executor.execute(new InitTask(this, callback));
    }

    @Override
    public void onDestroy() {
        // shutdown lets a task that is already queued or running finish; it does not interrupt it.
        executor.shutdown();
        super.onDestroy();
    }
}
