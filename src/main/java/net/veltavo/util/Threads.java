/*
 * Runs all background work on one cached pool, which reuses idle threads and starts new ones on
 * demand with no cap; its threads come from factory.
 */
package net.veltavo.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads for discovery: daemon threads that log what they throw.
 */
public final class Threads {

    public static final Thread.UncaughtExceptionHandler uncaughtHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Log.e("Threads", thread.getName() + ": " + Log.getStackTraceString(e));
        }
    };

    public static final ThreadFactory factory = new ThreadFactory() {
        // Atomic because the pool can ask for threads from several threads at once; names run
        // veltavo-1, veltavo-2 and so on.
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "veltavo-" + count.incrementAndGet());
            thread.setDaemon(true);
            thread.setUncaughtExceptionHandler(uncaughtHandler);
            return thread;
        }
    };

    private static final ExecutorService background = Executors.newCachedThreadPool(factory);

    private Threads() {
    }

    public static void runOnBackground(Runnable runnable) {
        // Uses execute, not submit, so an exception thrown by a task reaches uncaughtHandler
        // instead of being held in a Future.
        background.execute(runnable);
    }
}
